/*
 * Handles clicks on the shop list's load-more row: it shows the progress indicator, hides the
 * text, and after 100 ms runs ShopRefreshTask to load the next page.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.view.View.OnClickListener;

class ShopRefreshListener implements OnClickListener {

	final AllShopActivity activity;

	ShopRefreshListener(AllShopActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.loadMoreProgress.setVisibility(View.VISIBLE);
		this.activity.loadMoreText.setVisibility(View.GONE);
		this.activity.loadMoreHandler.postDelayed(new ShopRefreshTask(this),
				100);
	}
}
