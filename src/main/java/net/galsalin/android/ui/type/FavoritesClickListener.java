/*
 * Forwards a tap to the activity's addToFavorites. It passes the goods id fixed when the listener
 * was built, and the activity does the work.
 */
package net.galsalin.android.ui.type;

import android.view.View;

/** Adds the goods to the member's favourites. */
class FavoritesClickListener implements View.OnClickListener {
	final GoodsDetailsActivity activity;
	final String goodsId;

	FavoritesClickListener(GoodsDetailsActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void onClick(View v) {
		activity.addToFavorites(goodsId);
	}
}
