/*
 * Opens Order_details_Activity for the OrderList bound at construction, so each order row needs
 * its own listener instance carrying that order's id.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderList;

/**
 * 订单点击事件监听器
 */
class OrderItemClickListener3 implements View.OnClickListener {
    final OrderListActivity activity;
    final OrderList order;

    OrderItemClickListener3(OrderListActivity orderListActivity, OrderList order) {
        this.activity = orderListActivity;
        this.order = order;
    }

    public void onClick(View view) {
        // The intent is built on the application context, but startActivity is still called on the
        // activity.
        Intent intent = new Intent(this.activity.getApplication(), Order_details_Activity.class);
        intent.putExtra("order_id", this.order.getOrder_id());
        this.activity.startActivity(intent);
    }
}
