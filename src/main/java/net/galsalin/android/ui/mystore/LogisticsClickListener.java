/*
 * Click handler that opens LogisticeActivity for one order. The id goes under the extra key
 * orderid, without the underscore the other order listeners use, so the receiving screen has to
 * read that exact key.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderList;

class LogisticsClickListener implements View.OnClickListener {

    final DeleteOrderListActvity activity;
    final OrderList order;

    LogisticsClickListener(DeleteOrderListActvity activity, OrderList order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("orderid", order.getOrder_id());
        intent.setClass(activity.getApplication(), LogisticeActivity.class);
        activity.startActivity(intent);
    }
}
