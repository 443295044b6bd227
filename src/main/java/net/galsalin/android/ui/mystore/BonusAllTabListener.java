/*
 * Switches BonusActivity to the unused tab. It highlights noUseTab, sets the filters to used=0 and
 * time_over=0, moves the tab line to slot 0, restarts at page 1 and reloads.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

class BonusAllTabListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final BonusActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	BonusAllTabListener(BonusActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {

		// 未使用
		activity.noUseTab.setTextColor(Color.RED);
		// 已使用
		activity.isUseTab.setTextColor(Color.BLACK);
		// 已过期
		activity.isOutTab.setTextColor(Color.BLACK);

		activity.usedFilter = "&used=0";
		activity.timeOverFilter = "&time_over=0";

		activity.curPage = 1;
		// 设置底部导航
		activity.moveTabLine(0);
		// The old entries and rows are cleared before loadBonusList, so rows from the previous tab
		// do not mix into the new list.
		activity.bonusList.clear();
		activity.listLayout.removeAllViews();
		activity.loadBonusList();
	}

}
