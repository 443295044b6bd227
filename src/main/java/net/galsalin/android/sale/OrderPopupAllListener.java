package net.galsalin.android.sale;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Listener for a click on the "All Orders" button in the popup filter window.
 * Switches the displayed list to show orders with all status.
 */
class OrderPopupAllListener implements View.OnClickListener {
    final OrderPopupOpenListener owner;
    final PopupWindow popup;

    OrderPopupAllListener(OrderPopupOpenListener o, PopupWindow p) {
        owner = o;
        popup = p;
    }

    @Override
    public void onClick(View v) {
        owner.activity.moveTabLine(0);                         // move underline to all tab
        owner.activity.allOrdersTab.setTextColor(Color.RED);      // highlight all tab text
        owner.activity.url = "https://www.shop.example/sale/v1/index.php?act=store_order"   // search all orders next
                + "&key=" + owner.activity.app.getLoginKey()
                + "&curpage=" + owner.activity.pageNo;

        Sale_NewOrder_ManagerActivity.handler.sendEmptyMessage(5);
        owner.activity.reloadOrders(owner.activity.url);
        popup.dismiss();
    }
}
