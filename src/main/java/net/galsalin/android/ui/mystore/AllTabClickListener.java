/*
 * Click handler that highlights the left tab (unusedTab) and turns the other two tabs black. It
 * sets the Coupons_Activity filters to used=1, used=0 and time_over=0, then resets to page 1 and
 * reloads the coupons.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

import net.talranor.android.R;

class AllTabClickListener implements View.OnClickListener {

    final Coupons_Activity activity;

    AllTabClickListener(Coupons_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.unusedTab.setBackgroundResource(R.drawable.title_select_left);
        activity.usedTab.setBackgroundResource(R.drawable.title_normal_center);
        activity.expiredTab.setBackgroundResource(R.drawable.title_normal_right);
        activity.unusedTab.setTextColor(Color.WHITE);
        activity.usedTab.setTextColor(Color.BLACK);
        activity.expiredTab.setTextColor(Color.BLACK);
        activity.usedQuery = "&used=1";
        activity.usedFilter = "&used=0";
        activity.timeOverFilter = "&time_over=0";
        // The page and all three filter fields are set before loadCoupons runs, so the reload sees
        // the new filters and starts again at page 1.
        activity.curPage = 1;
        activity.loadCoupons();
    }
}
