/*
 * Broadcast receiver that, on the one action string it checks, empties the delivery order list and
 * reloads the orders; it ignores other actions.
 */
package net.galsalin.android.sale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeliveryOrderStateReceiver extends BroadcastReceiver {
    final Sale_DeliveryOrder_Activity activity;

    DeliveryOrderStateReceiver(Sale_DeliveryOrder_Activity sale_DeliveryOrder_Activity) {
        activity = sale_DeliveryOrder_Activity;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("www.selrozo.net")) {
            activity.orderList.clear();
            activity.loadOrders();
        }
    }
}
