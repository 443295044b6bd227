/*
 * Footer click handler for the coupon list. When Coupons_Activity.hasMore is set it calls
 * loadCoupons again; otherwise it shows a short toast saying there is no more data.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class LoadMoreClickListener implements View.OnClickListener {

    final Coupons_Activity activity;

    LoadMoreClickListener(Coupons_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasMore) {
            // 加载更多
            activity.loadCoupons();
        } else {
            Toast.makeText(activity, "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
    }
}
