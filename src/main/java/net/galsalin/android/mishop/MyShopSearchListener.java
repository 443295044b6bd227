/*
 * Runs a my-shop search by product name, starting again from page 1.
 */
package net.galsalin.android.mishop;

import android.view.View;

/**
 * 搜索
 */
class MyShopSearchListener implements View.OnClickListener {
	final Mishop_MyShop shop;
	
	MyShopSearchListener(Mishop_MyShop shop){
		this.shop = shop;
	}
	
	@Override
	public void onClick(View v) {
		shop.page = 1;
		// The box is trimmed first, so text made only of spaces counts as empty.
		if (!shop.searchEdit.getText().toString().trim().equals("") && shop.searchEdit.getText().toString().trim() != null) {
			shop.goodsName = shop.searchEdit.getText().toString().trim();
			shop.loadShopData();
		} else {
			// An empty box clears goodsName and still reloads, which shows the whole unfiltered
			// list.
			shop.goodsName = "";
			shop.loadShopData();
		}
		
	} 
}
