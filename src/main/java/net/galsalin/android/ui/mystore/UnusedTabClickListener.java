/*
 * Click handler that highlights the middle tab (usedTab) and turns the other two tabs black. It
 * sets the Coupons_Activity filters to used=2, used=1 and time_over=0, then resets to page 1 and
 * reloads.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

import net.talranor.android.R;

class UnusedTabClickListener implements View.OnClickListener {

    final Coupons_Activity activity;

    UnusedTabClickListener(Coupons_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.unusedTab.setBackgroundResource(R.drawable.title_normal_left);
        activity.usedTab.setBackgroundResource(R.drawable.title_select_center);
        activity.expiredTab.setBackgroundResource(R.drawable.title_normal_right);
        activity.unusedTab.setTextColor(Color.BLACK);
        activity.usedTab.setTextColor(Color.WHITE);
        activity.expiredTab.setTextColor(Color.BLACK);
        activity.usedQuery = "&used=2";
        activity.usedFilter = "&used=1";
        activity.timeOverFilter = "&time_over=0";
        // The page is reset before loadCoupons, so the reload begins at the first page under the
        // new filters.
        activity.curPage = 1;
        activity.loadCoupons();
    }
}
