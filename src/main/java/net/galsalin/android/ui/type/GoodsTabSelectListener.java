/*
 * Handles the sort and filter tabs of GoodsTabActivity. The new and num tabs switch the TabHost
 * and reset priceClickCount. The price tab alternates the sort order with a broadcast and an icon
 * swap. The man tab loads brand and price lists saved in saixuan_data preferences and opens the
 * filter popup instead of switching tabs.
 */
package net.galsalin.android.ui.type;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import net.talranor.android.R;

class GoodsTabSelectListener implements View.OnClickListener {
	final GoodsTabActivity activity;

	GoodsTabSelectListener(GoodsTabActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		RadioButton rb = (RadioButton) v;
		switch (rb.getId()) {
		case R.id.goods_tab_new:
			activity.tabHost.setCurrentTabByTag("new");
			activity.priceClickCount = 0;
			break;

		case R.id.goods_tab_price:

			// priceClickCount goes to 1, then to 2, and reaching 2 resets it to 0. Successive
			// price clicks therefore send orders 1, 2, 1, 2, and the other tabs reset it so that
			// price restarts at order 1.
			activity.priceClickCount++;
			Drawable leftIcon_1 = activity.getResources().getDrawable(R.drawable.goods_tab_price_bg_1);
			Drawable leftIcon_2 = activity.getResources().getDrawable(R.drawable.goods_tab_price_bg_2);
			leftIcon_1.setBounds(0, 0, leftIcon_1.getMinimumWidth(), leftIcon_1.getMinimumHeight());
			leftIcon_2.setBounds(0, 0, leftIcon_2.getMinimumWidth(), leftIcon_2.getMinimumHeight());
			Intent sortIntent = new Intent();
			sortIntent.setAction("www.dramevo.com");
			if (activity.priceClickCount == 1) {
				activity.priceRadio.setCompoundDrawables(leftIcon_1, null, null, null); // 设置左图标
				sortIntent.putExtra("order", "1");
			} else if (activity.priceClickCount == 2) {
				activity.priceClickCount = 0;
				activity.priceRadio.setCompoundDrawables(leftIcon_2, null, null, null); // 设置左图标
				sortIntent.putExtra("order", "2");
			}
			activity.sendBroadcast(sortIntent);
			activity.tabHost.setCurrentTabByTag("price");
			break;

		case R.id.goods_tab_num:
			activity.priceClickCount = 0;
			activity.tabHost.setCurrentTabByTag("num");
			break;

		case R.id.goods_tab_man:
			activity.priceClickCount = 0;
			// The lists are read again on every man click, so the popup's boxes follow the latest
			// saved lists. A missing key gives the empty string to the parse methods.
			activity.preferences = activity.getSharedPreferences("saixuan_data", Context.MODE_PRIVATE);
			// 获取品牌列表
			String brand_list = activity.preferences.getString("brand_list", "");
			activity.brandList = activity.parseBrandList(brand_list);
			// 获取价格列表
			String price_list = activity.preferences.getString("price_list", "");
			activity.priceList = activity.parsePriceList(price_list);

			// Dismiss and confirm set popupWindow back to null, so repeated clicks while the popup
			// is open do not open a second one.
			if (activity.popupWindow == null) {
				activity.showFilterPopup();
			}
			break;

		}
	}
}
