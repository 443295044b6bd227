/*
 * Opens the cart screen from the activity on each click of the bound view.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.cart.CartActivity;

class CartClickListener2 implements View.OnClickListener {
	final Fenlei_Activity activity;

	CartClickListener2(Fenlei_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, CartActivity.class);
		// The flag is the string "true", not a boolean extra.
		intent.putExtra("text_cart", "true");
		activity.startActivity(intent);
	}
}
