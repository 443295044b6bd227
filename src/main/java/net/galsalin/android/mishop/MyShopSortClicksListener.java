/*
 * Sorts the my-shop list by popularity.
 */
package net.galsalin.android.mishop;

import android.graphics.Color;
import android.view.View;

/**
 * 按人气排序
 */
class MyShopSortClicksListener implements View.OnClickListener {
	final Mishop_MyShop shop;
	
	MyShopSortClicksListener(Mishop_MyShop shop){
		this.shop = shop;
	}
	
	@Override
	public void onClick(View v) {
		// The chosen sort label turns red and the other two turn black, so only one label is
		// highlighted.
		shop.shopDataView.setTextColor(Color.BLACK);
		shop.saleNumView.setTextColor(Color.BLACK);
		shop.clickNumView.setTextColor(Color.RED);
		shop.sortOrder = "goods_click";
		// The page goes back to 1 so the new ordering starts from its first page.
		shop.page = 1;
		shop.loadShopData();
	}
}
