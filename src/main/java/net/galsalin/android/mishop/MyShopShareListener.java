/*
 * Opens the shop's share dialog with a fixed promotional message and no extra argument.
 */
package net.galsalin.android.mishop;

import android.view.View;

/**
 * 分享
 */
class MyShopShareListener implements View.OnClickListener {
	final Mishop_MyShop shop;
	
	MyShopShareListener(Mishop_MyShop shop){
		this.shop = shop;
	}
	
	@Override
	public void onClick(View v) {
		shop.showShareDialog(shop,"快乐购物，没货源也能当老板，快来看看我的米店吧!",null);
	}
}
