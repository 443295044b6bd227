/*
 * Starts BuyStep1Activity for a direct purchase of this goods. It passes cart_id, cartFlag
 * "goodsDetailsFlag" and shopid, or shows only a stock toast when selectedIndex is 0.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Click listener that opens BuyStep1Activity for the current goods if there
 * is stock.
 */
class GoodsDetailsBuyListener implements View.OnClickListener {

	final GoodsDetailsActivity activity;
	final String cartId;
	final String shopId;

	GoodsDetailsBuyListener(GoodsDetailsActivity activity, String cartId, String shopId) {
		this.activity = activity;
		this.cartId = cartId;
		this.shopId = shopId;
	}

	@Override
	public void onClick(View view) {
		if (activity.selectedIndex == 0) {
			Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, BuyStep1Activity.class);
			// The id and quantity are joined with "|". For example, cartId "12" with quantity 3
			// gives "12|3".
			intent.putExtra("cart_id", cartId + "|" + activity.quantity);
			intent.putExtra("cartFlag", "goodsDetailsFlag");
			intent.putExtra("shopid", shopId);
			activity.startActivity(intent);
		}
	}
}
