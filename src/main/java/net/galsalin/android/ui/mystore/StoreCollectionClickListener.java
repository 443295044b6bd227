/*
 * Starts a load-more on StoreCollection. The progress view appears, the load-more text hides, and
 * LoadMoreRunnable2 runs on the shared static handler after one second.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class StoreCollectionClickListener implements View.OnClickListener {

	final StoreCollection collection;
	
	StoreCollectionClickListener(StoreCollection collection) {
		this.collection = collection;
	}
	
	@Override
	public void onClick(View v) {
		collection.loadMoreProgress.setVisibility(View.VISIBLE);
		collection.loadMoreText.setVisibility(View.GONE);
		StoreCollection.handler.postDelayed(new LoadMoreRunnable2(this), 1000L);
	}

}
