/*
 * On tap, opens the second-level category named by the second goods entry through
 * HomeActivity.openCategory2.
 */
package net.galsalin.android.ui.home;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

/**
 * 首页商品点击监听器 - 1
 */
class GoodsClickListener1 implements OnClickListener {
	final HomeActivity activity;
	final ArrayList<GoodsInfo> items;

	GoodsClickListener1(HomeActivity activity, ArrayList<GoodsInfo> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		// The list needs an entry at index 1 when clicked.
		activity.openCategory2(items.get(1).getGcName());
	}
}
