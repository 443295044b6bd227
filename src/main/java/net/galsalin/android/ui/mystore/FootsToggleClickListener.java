/*
 * Load-more click: it swaps the text for a progress indicator, then posts FootsRefreshRunnable on
 * the static handler one second later to fetch the next page.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class FootsToggleClickListener implements View.OnClickListener {

	final FootsCollection collection;
	
	FootsToggleClickListener(FootsCollection collection) {
		this.collection = collection;
	}
	
	@Override
	public void onClick(View v) {
		collection.loadMoreProgress.setVisibility(View.VISIBLE);
		collection.loadMoreText.setVisibility(View.GONE);
		FootsCollection.handler.postDelayed(new FootsRefreshRunnable(this), 1000L);
	}

}
