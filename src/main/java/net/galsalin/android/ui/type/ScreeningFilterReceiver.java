/*
 * Clears the screening results whenever a broadcast arrives: each broadcast empties the goods
 * list, hides the no-data text and refreshes the adapter. Only the action "12345" while goodsType
 * is "2" goes on to reread the filter values from the saixuan_data preferences and reload from
 * page 1.
 */
package net.galsalin.android.ui.type;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ScreeningFilterReceiver extends BroadcastReceiver {

	final Goods_screening screen;
	
	ScreeningFilterReceiver(Goods_screening screen){
		this.screen=screen;
	}
	
	@Override
	public void onReceive(Context arg0, Intent intent) {
		screen.prefs = screen.getSharedPreferences("saixuan_data",
                Context.MODE_PRIVATE);
        screen.goodsList.clear();
        screen.noDataText.setVisibility(View.GONE);
        screen.adapter.notifyDataSetChanged();
        if (intent.getAction().equals("12345")&&screen.goodsType.equals("2")) {
            screen.defaultStore = screen.prefs.getString("default_store", "");
            screen.inStock = screen.prefs.getString("in_stock", "");// 仅看有货
            screen.brandId = screen.prefs.getString("b_id", "");// 品牌id
            screen.price = screen.prefs.getString("price", "");// 价格区间
            screen.page = 1;
            screen.loadGoods();
        }
	}

}
