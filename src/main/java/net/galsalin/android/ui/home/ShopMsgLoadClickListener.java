/*
 * Load-more tap: shows the progress bar in place of the footer text, then after 1000 ms hands off
 * to ShopMsgDelayedRunnable through mainHandler.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class ShopMsgLoadClickListener implements View.OnClickListener {
	final ShopMsgActivity activity;

	ShopMsgLoadClickListener(ShopMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadMoreProgress.setVisibility(View.VISIBLE);
		activity.loadMoreText.setVisibility(View.GONE);
		activity.mainHandler.postDelayed(
				new ShopMsgDelayedRunnable(this), 1000);
	}
}
