/*
 * Click handler for a cart row's minus button. It builds a map of login key, cart id and the
 * quantity lowered by one, and hands it to the activity's editQuantity.
 */
package net.galsalin.android.adapter;

import android.view.View;

import java.util.HashMap;

import net.galsalin.android.model.CartList;
import net.galsalin.android.ui.cart.ClickThrottle;

class CartMinusClickListener implements View.OnClickListener {

	final CartAdapter2 adapter;
	final CartList cart;

	CartMinusClickListener(CartAdapter2 adapter, CartList cart) {
		this.adapter = adapter;
		this.cart = cart;
	}

	@Override
	public void onClick(View v) {
		// The quantity never drops below one: goods_num "3" sends quantity "2", while "1" sends
		// nothing.
		if (!ClickThrottle.isFastClick() && Integer.parseInt(cart.getGoods_num()) > 1) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("key", adapter.app.getLoginKey());
			map.put("cart_id", cart.getCart_id());
			// 购物车数量减
			map.put("quantity",
					String.valueOf(Integer.parseInt(cart.getGoods_num()
							.toString()) - 1));
			adapter.cartActivity.editQuantity(map);
		}
	}
}
