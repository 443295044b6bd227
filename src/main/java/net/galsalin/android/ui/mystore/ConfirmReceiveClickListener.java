/*
 * Click handler that posts one order's id through DeleteOrderListActvity.postOrderAction to the
 * member_order order_receive URL. It differs from the cancel listeners only in the op value.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import net.galsalin.android.model.OrderList;

class ConfirmReceiveClickListener implements View.OnClickListener {

    final DeleteOrderListActvity activity;
    final OrderList order;

    ConfirmReceiveClickListener(DeleteOrderListActvity activity, OrderList order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        activity.postOrderAction("http://www.shop.example/mobile/index.php?act=member_order&op=order_receive", order.getOrder_id());
    }
}
