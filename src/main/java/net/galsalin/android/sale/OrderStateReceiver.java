package net.galsalin.android.sale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

/**
 * Receiver for the refresh broadcast.  Reloads the order list showing all orders.
 */
class OrderStateReceiver extends BroadcastReceiver {
    final Sale_NewOrder_ManagerActivity activity;

    OrderStateReceiver(Sale_NewOrder_ManagerActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("www.selrozo.net")){
            activity.moveTabLine(0);                         // move underline to all tab
            activity.allOrdersTab.setTextColor(Color.RED);        // highlight all tab text
            activity.url = "https://www.shop.example/sale/v1/index.php?act=store_order"   // search all orders next
                    + "&key=" + activity.app.getLoginKey()
                    + "&curpage=" + activity.pageNo;

            Sale_NewOrder_ManagerActivity.handler.sendEmptyMessage(5);
            activity.reloadOrders(activity.url);
        }
    }
}
