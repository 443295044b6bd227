/*
 * Opens the goods parameter screen with the goods id, name, shop id, first image URL and stock.
 * Stock is sent as a string, so 5 becomes "5".
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

class ParameterClickListener implements View.OnClickListener {

	final		Goodsxiangxi_Activity activity;
	ParameterClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 查看商品参数
		Intent intent = new Intent(activity, Good_parameter_Activity.class);
		intent.putExtra("goods_id", activity.goodsId);
		intent.putExtra("text_name", activity.shareTitle);
		intent.putExtra("shopid", activity.shopId);
		intent.putExtra("imageurl", activity.imageUrl);
		intent.putExtra("goods_kucun", activity.stock + "");
		activity.startActivity(intent);
	}

}
