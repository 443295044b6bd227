/*
 * Sorts the my-shop list by sales count.
 */
package net.galsalin.android.mishop;

import android.graphics.Color;
import android.view.View;

/**
 * 按销量排序
 */
class MyShopSortSalesListener implements View.OnClickListener {
	final Mishop_MyShop shop;
	
	MyShopSortSalesListener(Mishop_MyShop shop){
		this.shop = shop;
	}
	
	@Override
	public void onClick(View v) {
		shop.shopDataView.setTextColor(Color.BLACK);
		shop.saleNumView.setTextColor(Color.RED);
		shop.clickNumView.setTextColor(Color.BLACK);
		// Setting sortOrder and the page before loadShopData means the reload uses the new
		// ordering from page 1.
		shop.sortOrder = "goods_salenum";
		shop.page = 1;
		shop.loadShopData();
	}
}
