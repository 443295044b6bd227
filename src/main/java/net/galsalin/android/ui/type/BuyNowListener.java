/*
 * Click handler whose action depends on activity.testgoods: "2" saves the quantity and adds the
 * goods to the cart, and "3" saves it and goes straight to BuyStep1Activity, closing this screen.
 * Any other value, or no network, does nothing.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class BuyNowListener implements View.OnClickListener {

	final Goods_Type_Activity activity;

	BuyNowListener(Goods_Type_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.testgoods.equals("2")) {
			if (activity.isNetworkAvailable()) {
				activity.saveQuantity();
				activity.addToCart(activity.goods_id);
			}
		}
		if (activity.testgoods.equals("3")) {
			if (activity.isNetworkAvailable()) {
				activity.saveQuantity();
				SharedPreferences sp = activity.getSharedPreferences(
						"goods_shu", activity.MODE_PRIVATE);
				String shuliang = sp.getString("shuliang", "");
				// The stored quantity must be an integer string, because Integer.parseInt throws
				// on anything else, including the empty default.
				int tz = Integer.parseInt(shuliang);
				Intent intent = new Intent(activity, BuyStep1Activity.class);
				// For example, goods id 105 and quantity 2 give cart_id "105|2".
				intent.putExtra("cart_id", activity.goods_id + "|" + tz);
				intent.putExtra("cartFlag", "goodsDetailsFlag");
				intent.putExtra("shopid", activity.shopid);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
}
