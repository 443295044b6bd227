/*
 * Handles the sort tabs of GoodsTabActivity1. The new, num and man tabs switch the TabHost tab and
 * reset tabIndex. The price tab cycles the sort direction: each click sets an arrow icon on
 * priceRadio, broadcasts the order as an extra and shows the price tab.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import net.talranor.android.R;

class GoodsTab1SelectListener implements View.OnClickListener {
	final GoodsTabActivity1 activity;

	GoodsTab1SelectListener(GoodsTabActivity1 outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		RadioButton rb = (RadioButton) v;
		switch (rb.getId()) {
		case R.id.goods_tab_new:
			activity.tabHost.setCurrentTabByTag("new");
			activity.tabIndex = 0;
			break;

		case R.id.goods_tab_price:
			// tabIndex counts price clicks in a two-step cycle. At 1 it sends order 1 with icon
			// bg_1; at 2 it resets to 0 and sends order 2 with bg_2. Clicks therefore alternate
			// orders 1, 2, 1, and any other tab resets the cycle.
			activity.tabIndex++;
			Drawable leftIcon_1 = activity.getResources().getDrawable(R.drawable.goods_tab_price_bg_1);
			Drawable leftIcon_2 = activity.getResources().getDrawable(R.drawable.goods_tab_price_bg_2);
			// Drawables passed to setCompoundDrawables need bounds set first, or they are not
			// drawn.
			leftIcon_1.setBounds(0, 0, leftIcon_1.getMinimumWidth(), leftIcon_1.getMinimumHeight());
			leftIcon_2.setBounds(0, 0, leftIcon_2.getMinimumWidth(), leftIcon_2.getMinimumHeight());
			Intent sortIntent = new Intent();
			sortIntent.setAction("www.dramevo.com");
			if (activity.tabIndex == 1) {
				activity.priceRadio.setCompoundDrawables(leftIcon_1, null, null, null); // 设置左图标
				sortIntent.putExtra("order", "1");
			} else if (activity.tabIndex == 2) {
				activity.tabIndex = 0;
				activity.priceRadio.setCompoundDrawables(leftIcon_2, null, null, null); // 设置左图标
				sortIntent.putExtra("order", "2");
			}
			activity.sendBroadcast(sortIntent);
			activity.tabHost.setCurrentTabByTag("price");
			break;

		case R.id.goods_tab_num:
			activity.tabIndex = 0;
			activity.tabHost.setCurrentTabByTag("num");
			break;

		case R.id.goods_tab_man:
			activity.tabIndex = 0;
			activity.tabHost.setCurrentTabByTag("man");
			break;

		}
	}
}
