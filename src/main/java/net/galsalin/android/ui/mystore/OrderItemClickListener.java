/*
 * Item click handler that opens Order_details_Activity with the order_id of the order given at
 * construction. It ignores the clicked position, so tapping any row opens the same captured order.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.galsalin.android.model.OrderList;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final DeleteOrderListActvity activity;
    final OrderList order;

    OrderItemClickListener(DeleteOrderListActvity activity, OrderList order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity.getApplication(), Order_details_Activity.class);
        intent.putExtra("order_id", order.getOrder_id());
        activity.startActivity(intent);
    }
}
