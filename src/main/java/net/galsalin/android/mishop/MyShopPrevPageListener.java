/*
 * Moves the my-shop list back one page and stops at the first page.
 */
package net.galsalin.android.mishop;

import android.view.View;
import android.widget.Toast;

/**
 * 上一页
 */
class MyShopPrevPageListener implements View.OnClickListener {
	final Mishop_MyShop shop;
	
	MyShopPrevPageListener(Mishop_MyShop shop){
		this.shop = shop;
	}
	
	@Override
	public void onClick(View v) {
		// Page 1 is the floor: at page 1 a toast appears and nothing reloads, so this listener
		// never sets page below 1.
		if (shop.page > 1) {
			shop.page--;
			shop.loadShopData();
		} else {
			Toast.makeText(shop, "已经是第一页了！", Toast.LENGTH_SHORT).show();
		}
	}
}
