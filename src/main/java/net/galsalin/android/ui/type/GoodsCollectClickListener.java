/*
 * Click handler that passes the current goodsId to activity.addFavorite.
 */
package net.galsalin.android.ui.type;

import android.view.View;

// 收藏item
class GoodsCollectClickListener implements View.OnClickListener {
	
	final		Goodsxiangxi_Activity activity;
	
	GoodsCollectClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 收藏
		activity.addFavorite(activity.goodsId);
	}
}
