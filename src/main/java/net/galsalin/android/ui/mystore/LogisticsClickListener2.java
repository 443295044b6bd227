/*
 * Opens the logistics screen for the shown order only when orderInfo holds a "deliver_info" entry;
 * otherwise the click does nothing.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

/**
 * 物流信息点击事件
 */
class LogisticsClickListener2 implements View.OnClickListener {
    final Order_details_Activity activity;

    LogisticsClickListener2(Order_details_Activity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    public void onClick(View view) {
        if (this.activity.orderInfo.containsKey("deliver_info")) {
            Intent intent = new Intent(this.activity, LogisticeActivity.class);
            // The order id goes under the key "orderid" here, not "order_id" as in the after-sale
            // launch.
            intent.putExtra("orderid", this.activity.orderId);
            this.activity.startActivity(intent);
        }
    }
}
