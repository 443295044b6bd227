/*
 * Click handler that posts one order's id through DeleteOrderListActvity.postOrderAction to the
 * member_order order_cancel URL. This is the same request that CancelOrderClickListener sends.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import net.galsalin.android.model.OrderList;

class ConfirmCancelClickListener implements View.OnClickListener {

    final DeleteOrderListActvity activity;
    final OrderList order;

    ConfirmCancelClickListener(DeleteOrderListActvity activity, OrderList order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        activity.postOrderAction("http://www.shop.example/mobile/index.php?act=member_order&op=order_cancel", order.getOrder_id());
    }
}
