/*
 * Delayed load-more step: it advances the collection's page and loads goods, then restores the
 * load-more text and hides the progress indicator.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class FootsRefreshRunnable implements Runnable {

	final FootsToggleClickListener owner;
	FootsRefreshRunnable(FootsToggleClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.collection.page++;
		owner.collection.loadGoods();
		owner.collection.loadMoreText.setVisibility(View.VISIBLE);
		owner.collection.loadMoreProgress.setVisibility(View.GONE);
	}

}
