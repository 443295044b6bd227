package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.cart.CartActivity;

class CartClickListener2 implements View.OnClickListener {
	final Fenlei_Activity activity;

	CartClickListener2(Fenlei_Activity paramActivity) {
		activity = paramActivity;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(activity, CartActivity.class);
		// The flag is passed as the string "true", not as a boolean extra.
		localIntent.putExtra("text_cart", "true");
		activity.startActivity(localIntent);
	}
}
