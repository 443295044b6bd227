/*
 * Click handler that closes the my-shop screen.
 */
package net.galsalin.android.mishop;

import android.view.View;

/**
 * 关闭当前界面
 */
class MyShopCloseListener implements View.OnClickListener {
	final Mishop_MyShop shop;
	
	MyShopCloseListener(Mishop_MyShop shop){
		this.shop = shop;
	}
	
	@Override
	public void onClick(View v) {
		shop.finish();
	}
}
