/*
 * Click handler that opens Cancel_order_Activity with one order's id under order_id. It performs
 * the same navigation as CancelOrderDetailsClickListener.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderList;

class ViewCancelOrderClickListener implements View.OnClickListener {

    final DeleteOrderListActvity activity;
    final OrderList order;

    ViewCancelOrderClickListener(DeleteOrderListActvity activity, OrderList order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplication(), Cancel_order_Activity.class);
        intent.putExtra("order_id", order.getOrder_id());
        activity.startActivity(intent);
    }
}
