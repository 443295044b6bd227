/*
 * Click handler that passes the activity, the goods name, its first image, the shop id and the
 * goods id to the activity's shareGoods.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class AddToCartListener implements View.OnClickListener {

	final Goods_Type_Activity activity;

	AddToCartListener(Goods_Type_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareGoods(
				activity,
				activity.goods_name,
				activity.goodsimages[0],
				activity.shopid, activity.goods_id);
	}
}
