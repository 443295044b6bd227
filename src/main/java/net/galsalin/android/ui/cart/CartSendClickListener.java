package net.galsalin.android.ui.cart;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.galsalin.android.ui.type.BuyStep1Activity;

/**
 * Checks out the ticked cart lines: selectedCartIds holds ",cart_id|num" per line, sent on as
 * cart_id "cart_id|num,cart_id|num" with cartFlag "cartFlag" (bought from the cart) to checkout.
 */
class CartSendClickListener implements View.OnClickListener {
	final CartActivity activity;

	CartSendClickListener(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedCartIds.isEmpty()) {
			Toast.makeText(activity, "请选择要结算的商品", Toast.LENGTH_SHORT).show();
			return;
		}
		StringBuilder cartIds = new StringBuilder();
		for (String item : activity.selectedCartIds) {
			cartIds.append(item);
		}
		Intent intent = new Intent(activity, BuyStep1Activity.class);
		intent.putExtra("cart_id", cartIds.substring(1));
		intent.putExtra("cartFlag", "cartFlag");
		activity.startActivity(intent);
	}
}
