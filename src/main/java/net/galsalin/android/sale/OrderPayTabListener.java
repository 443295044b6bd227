package net.galsalin.android.sale;

import android.graphics.Color;
import android.view.View;

/**
 * Listener for a click on the "Pending Shipment" tab in the order status tab bar.
 * Switches the displayed list to show orders with status "pay".
 */
class OrderPayTabListener implements View.OnClickListener {
    final Sale_NewOrder_ManagerActivity activity;

    OrderPayTabListener(Sale_NewOrder_ManagerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.moveTabLine(2);                        // move underline to this tab
        activity.pendingShipTab.setTextColor(Color.RED);   // highlight this tab text
        activity.statusFilter = "state_pay";                        // load "pay" orders
        activity.url = "https://www.shop.example/sale/v1/index.php?act=store_order"
                + "&key=" + activity.app.getLoginKey()
                + "&curpage=" + activity.pageNo
                + "&state_type=" + activity.statusFilter;
        activity.reloadOrders(activity.url);
    }
}
