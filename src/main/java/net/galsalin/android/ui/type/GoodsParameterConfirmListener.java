/*
 * Shares the goods shown by Good_parameter_Activity on each click, passing its name, image URL,
 * shop id and goods id to shareGoods.
 */
package net.galsalin.android.ui.type;

import android.view.View;

/** Click listener that shares the current goods. */
class GoodsParameterConfirmListener implements View.OnClickListener {
	final Good_parameter_Activity activity;

	GoodsParameterConfirmListener(Good_parameter_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareGoods(activity, activity.textName, activity.imageUrl, activity.shopId, activity.goodsId);
	}
}
