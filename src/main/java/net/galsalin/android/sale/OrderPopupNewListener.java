package net.galsalin.android.sale;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Listener for a click on the "Pending Payment" button in the popup filter window.
 * Switches the displayed list to show orders with status "new".
 */
class OrderPopupNewListener implements View.OnClickListener {
    final OrderPopupOpenListener owner;
    final PopupWindow popup;

    OrderPopupNewListener(OrderPopupOpenListener o, PopupWindow p) {
        owner = o;
        popup = p;
    }

    @Override
    public void onClick(View v) {
        owner.activity.moveTabLine(1);                         // move underline to new tab
        owner.activity.pendingPayTab.setTextColor(Color.RED);    // highlight new tab text
        owner.activity.statusFilter = "state_new";                        // load "new" orders
        owner.activity.url = "https://www.shop.example/sale/v1/index.php?act=store_order"
                + "&key=" + owner.activity.app.getLoginKey()
                + "&curpage=" + owner.activity.pageNo
                + "&state_type=" + owner.activity.statusFilter;

        Sale_NewOrder_ManagerActivity.handler.sendEmptyMessage(5);
        owner.activity.reloadOrders(owner.activity.url);
        popup.dismiss();
    }
}
