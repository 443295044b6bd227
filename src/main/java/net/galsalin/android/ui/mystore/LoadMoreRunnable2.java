/*
 * Advances StoreCollection to the next page and requests it, then shows the footer's load-more
 * text again and hides its progress spinner. It reaches the collection through the click listener
 * passed in.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class LoadMoreRunnable2 implements Runnable{
	final StoreCollectionClickListener storeCollectionVar;

	LoadMoreRunnable2(StoreCollectionClickListener listener){
		storeCollectionVar = listener;
		
	}

	public void run() {
		storeCollectionVar.collection.curPage = storeCollectionVar.collection.curPage + 1;
		storeCollectionVar.collection.loadStores();
		storeCollectionVar.collection.loadMoreText.setVisibility(View.VISIBLE);
		storeCollectionVar.collection.loadMoreProgress.setVisibility(View.GONE);
		
	}
}
