/*
 * Moves the my-shop list forward one page, but only while the shop reports more data.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.widget.Toast;

/**
 * 下一页
 */
class MyShopNextPageListener implements View.OnClickListener {
	final Mishop_MyShop shop;
	
	MyShopNextPageListener(Mishop_MyShop shop){
		this.shop = shop;
	}
	
	@Override
	public void onClick(View v) {
		// hasMore is compared with the literal string "true", so any other value counts as no more
		// pages.
		if (shop.hasMore.equals("true")) {
			shop.page++;
			shop.loadShopData();
		} else {
			Toast.makeText(shop, "没有更多了！", Toast.LENGTH_SHORT).show();
		}
	}
}
