/*
 * Refreshes the order list on a broadcast. Every received intent empties the held groups and the
 * layout, but only the matching action restarts loading from page 1 with the current order_state.
 */
package net.galsalin.android.ui.mystore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新订单广播接收器
 */
class OrderRefreshReceiver extends BroadcastReceiver {
    final OrderListActivity activity;

    OrderRefreshReceiver(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    public void onReceive(Context context, Intent intent) {
        this.activity.orderGroups.clear();
        this.activity.orderListLayout.removeAllViews();
        // Any other action leaves the list empty until a later load.
        if (intent.getAction().equals("www.selrozo.net")) {
            this.activity.orderGroups.clear();
            this.activity.currentPage = 1;
            this.activity.loadOrderList(this.activity.order_state);
        }
    }
}
