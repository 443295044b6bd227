/*
 * Sorts the my-shop list by recommendation time.
 */
package net.galsalin.android.mishop;

import android.graphics.Color;
import android.view.View;

/**
 * 按时间排序
 */
class MyShopSortTimeListener implements View.OnClickListener {
	final Mishop_MyShop shop;
	
	MyShopSortTimeListener(Mishop_MyShop shop){
		this.shop = shop;
	}
	
	@Override
	public void onClick(View v) {
		// This is the only sort listener that highlights shopDataView instead of the sales or
		// clicks label.
		shop.shopDataView.setTextColor(Color.RED);
		shop.saleNumView.setTextColor(Color.BLACK);
		shop.clickNumView.setTextColor(Color.BLACK);
		shop.sortOrder = "commend_time";
		shop.page = 1;
		shop.loadShopData();
	}
}
