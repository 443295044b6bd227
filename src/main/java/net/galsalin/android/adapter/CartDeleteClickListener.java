/*
 * Click handler for a cart row's delete button that asks the cart activity to delete that row's
 * cart id, ignoring clicks ClickThrottle reports as fast.
 */
package net.galsalin.android.adapter;

import android.view.View;

import net.galsalin.android.model.CartList;
import net.galsalin.android.ui.cart.ClickThrottle;

class CartDeleteClickListener implements View.OnClickListener {

	final CartAdapter2 adapter;
	final CartList cart;
	
	CartDeleteClickListener(CartAdapter2 adapter, CartList cart){
		this.adapter = adapter;
		this.cart = cart;
	}

	@Override
	public void onClick(View v) {
		if (!ClickThrottle.isFastClick())
			adapter.cartActivity.deleteCart(cart.getCart_id());
	}

}
