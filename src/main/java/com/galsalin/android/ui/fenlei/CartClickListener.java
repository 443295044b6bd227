/*
 * Opens CartActivity from the goods detail screen and passes text_cart as an extra.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.cart.CartActivity;

/**
 * 去购物车按钮点击事件监听器
 * 作用：跳转到购物车页面
 * 
 */
class CartClickListener implements View.OnClickListener{
	final Goodsdetailsx_Activity activity;
	CartClickListener(Goodsdetailsx_Activity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CartActivity.class);
		// The value is the String "true", not a boolean, so the receiving screen has to read it as
		// a string extra.
		intent.putExtra("text_cart", "true");
		activity.startActivity(intent);
	}
}
