package net.galsalin.android.sale;

import android.graphics.Color;
import android.view.View;

/**
 * Listener for a click on the "All Orders" tab in the order status tab bar.
 * Switches the displayed list to show orders with any and all status.
 */
class OrderAllTabListener implements View.OnClickListener {
    final Sale_NewOrder_ManagerActivity activity;

    OrderAllTabListener(Sale_NewOrder_ManagerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.moveTabLine(0);                        // move underline to this tab
        activity.allOrdersTab.setTextColor(Color.RED);     // highlight this tab text
        activity.url = "https://www.shop.example/sale/v1/index.php?act=store_order"   // load all orders
                + "&key=" + activity.app.getLoginKey()
                + "&curpage=" + activity.pageNo;
        activity.reloadOrders(activity.url);
    }
}
