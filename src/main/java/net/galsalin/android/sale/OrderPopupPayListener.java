package net.galsalin.android.sale;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Listener for a click on the "Pending Shipment" button in the popup filter window.
 * Switches the displayed list to show orders with status "pay".
 */
class OrderPopupPayListener implements View.OnClickListener {
    final OrderPopupOpenListener owner;
    final PopupWindow popup;

    OrderPopupPayListener(OrderPopupOpenListener o, PopupWindow p) {
        owner = o;
        popup = p;
    }

    @Override
    public void onClick(View v) {
        owner.activity.moveTabLine(2);                         // move underline to pay tab
        owner.activity.pendingShipTab.setTextColor(Color.RED);    // highlight pay tab text
        owner.activity.statusFilter = "state_pay";                        // load "pay" orders
        owner.activity.url = "https://www.shop.example/sale/v1/index.php?act=store_order"
                + "&key=" + owner.activity.app.getLoginKey()
                + "&curpage=" + owner.activity.pageNo
                + "&state_type=" + owner.activity.statusFilter;

        Sale_NewOrder_ManagerActivity.handler.sendEmptyMessage(5);
        owner.activity.reloadOrders(owner.activity.url);
        popup.dismiss();
    }
}
