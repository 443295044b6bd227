/*
 * Click handler for a cart row's plus button that sends editQuantity a map of login key, cart id
 * and the quantity raised by one, so goods_num "2" becomes "3". No upper bound is checked here,
 * and fast clicks are dropped.
 */
package net.galsalin.android.adapter;

import android.view.View;

import java.util.HashMap;

import net.galsalin.android.model.CartList;
import net.galsalin.android.ui.cart.ClickThrottle;

class CartPlusClickListener implements View.OnClickListener {

	final CartAdapter2 adapter;
	final CartList cart;

	CartPlusClickListener(CartAdapter2 adapter, CartList cart) {
		this.adapter = adapter;
		this.cart = cart;
	}

	@Override
	public void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("key", adapter.app.getLoginKey());
			map.put("cart_id", cart.getCart_id());
			// 购物车数量加
			map.put("quantity",
					String.valueOf(Integer.parseInt(cart.getGoods_num()
							.toString()) + 1));
			adapter.cartActivity.editQuantity(map);
		}

	}
}
