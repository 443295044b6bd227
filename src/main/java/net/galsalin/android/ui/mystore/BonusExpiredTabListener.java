/*
 * Switches BonusActivity to the expired tab. It highlights isOutTab, sets the filters to used=0
 * and time_over=1, moves the tab line to slot 1, restarts at page 1 and reloads.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

class BonusExpiredTabListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final BonusActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	BonusExpiredTabListener(BonusActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {

		// 未使用
		activity.noUseTab.setTextColor(Color.BLACK);
		// 已使用
		activity.isUseTab.setTextColor(Color.BLACK);
		// 已过期
		activity.isOutTab.setTextColor(Color.RED);

		activity.usedFilter = "&used=0";
		activity.timeOverFilter = "&time_over=1";

		activity.curPage = 1;
		// 设置底部导航
		activity.moveTabLine(1);
		// The old entries and rows are cleared first, so expired bonuses are not mixed with those
		// of the previous tab.
		activity.bonusList.clear();
		activity.listLayout.removeAllViews();
		activity.loadBonusList();
	}

}
