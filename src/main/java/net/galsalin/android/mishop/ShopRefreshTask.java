/*
 * Runs the delayed load-more step: it calls loadShops, then restores the load-more text and hides
 * the progress indicator as soon as that call returns.
 */
package net.galsalin.android.mishop;

import android.view.View;

class ShopRefreshTask implements Runnable {

	final ShopRefreshListener listener;

	ShopRefreshTask(ShopRefreshListener listener) {
		this.listener = listener;
	}

	public void run() {
		this.listener.activity.loadShops();
		this.listener.activity.loadMoreText.setVisibility(View.VISIBLE);
		this.listener.activity.loadMoreProgress.setVisibility(View.GONE);
	}

}
