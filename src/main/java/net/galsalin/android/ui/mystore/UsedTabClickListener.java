/*
 * Click handler that highlights the right tab (expiredTab) and turns the other two tabs black. It
 * sets the Coupons_Activity filters to used=3, used=0 and time_over=1, then resets to page 1 and
 * reloads.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

import net.talranor.android.R;

class UsedTabClickListener implements View.OnClickListener {

    final Coupons_Activity activity;

    UsedTabClickListener(Coupons_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.unusedTab.setBackgroundResource(R.drawable.title_normal_left);
        activity.usedTab.setBackgroundResource(R.drawable.title_normal_center);
        activity.expiredTab.setBackgroundResource(R.drawable.title_select_right);
        activity.unusedTab.setTextColor(Color.BLACK);
        activity.usedTab.setTextColor(Color.BLACK);
        activity.expiredTab.setTextColor(Color.WHITE);
        activity.usedQuery = "&used=3";
        activity.usedFilter = "&used=0";
        activity.timeOverFilter = "&time_over=1";
        // The page is reset before loadCoupons, so the reload begins at the first page under the
        // new filters.
        activity.curPage = 1;
        activity.loadCoupons();
    }
}
