/*
 * Click handler that calls activity.addFavorite with the current goodsId, the same call
 * GoodsFavoriteClickListener makes.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class GoodsRetryClickListener implements View.OnClickListener {

	final	Goodsxiangxi_Activity activity;
	GoodsRetryClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addFavorite(activity.goodsId);
	}

}
