/*
 * Click handler that passes the current goodsId to activity.addFavorite.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class GoodsFavoriteClickListener implements View.OnClickListener {

	final Goodsxiangxi_Activity	activity;

	GoodsFavoriteClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addFavorite(activity.goodsId);
	}

}
