/*
 * Click handler that opens EvaluationActivity for one order, passing its id under the extra key
 * order_id. The order is captured when the listener is built, so each row needs its own instance.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderList;

class EvaluateOrderClickListener implements View.OnClickListener {

    final DeleteOrderListActvity activity;
    final OrderList order;

    EvaluateOrderClickListener(DeleteOrderListActvity activity, OrderList order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplication(), EvaluationActivity.class);
        intent.putExtra("order_id", order.getOrder_id());
        activity.startActivity(intent);
    }
}
