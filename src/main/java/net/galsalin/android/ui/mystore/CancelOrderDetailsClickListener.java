/*
 * Click handler that opens Cancel_order_Activity for one order, passing the order's id under the
 * extra key order_id. The intent is built with the application context but started by the list
 * activity itself.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderList;

class CancelOrderDetailsClickListener implements View.OnClickListener {

    final DeleteOrderListActvity activity;
    final OrderList order;

    CancelOrderDetailsClickListener(DeleteOrderListActvity activity, OrderList order) {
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
