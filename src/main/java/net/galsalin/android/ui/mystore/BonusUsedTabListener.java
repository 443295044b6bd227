/*
 * Switches BonusActivity to the used tab. It highlights isUseTab, sets the filters to used=1 and
 * time_over=0, moves the tab line to slot 2, restarts at page 1 and reloads.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

class BonusUsedTabListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final BonusActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	BonusUsedTabListener(BonusActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {

		// 未使用
		activity.noUseTab.setTextColor(Color.BLACK);
		// 已使用
		activity.isUseTab.setTextColor(Color.RED);
		// 已过期
		activity.isOutTab.setTextColor(Color.BLACK);

		activity.usedFilter = "&used=1";
		activity.timeOverFilter = "&time_over=0";

		activity.curPage = 1;
		// 设置底部导航
		activity.moveTabLine(2);
		// The old entries and rows are cleared first, so used bonuses are not mixed with those of
		// the previous tab.
		activity.bonusList.clear();
		activity.listLayout.removeAllViews();
		activity.loadBonusList();
	}
	
}
