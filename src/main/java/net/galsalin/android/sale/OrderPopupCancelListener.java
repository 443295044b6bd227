package net.galsalin.android.sale;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Listener for a click on the "Cancelled" button in the popup filter window.
 * Switches the displayed list to show orders with status "cancel".
 */
class OrderPopupCancelListener implements View.OnClickListener {
    final OrderPopupOpenListener owner;
    final PopupWindow popup;

    OrderPopupCancelListener(OrderPopupOpenListener o, PopupWindow p) {
        owner = o;
        popup = p;
    }

    @Override
    public void onClick(View v) {
        owner.activity.statusFilter = "state_cancel";              // load "cancelled" orders
        owner.activity.tabLine.setVisibility(View.GONE);       // hide underline
        owner.activity.url = "https://www.shop.example/sale/v1/index.php?act=store_order"
                + "&key=" + owner.activity.app.getLoginKey()
                + "&curpage=" + owner.activity.pageNo
                + "&state_type=" + owner.activity.statusFilter;

        Sale_NewOrder_ManagerActivity.handler.sendEmptyMessage(4);
        owner.activity.reloadOrders(owner.activity.url);
        popup.dismiss();
    }
}
