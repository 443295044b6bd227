/*
 * Click handler that opens PayMentWebAcivity for one order. It passes the order's pay_sn and
 * order_amount under the extra keys pay_sn and payamount; no order id is passed.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderList;

class PayOrderClickListener implements View.OnClickListener {

    final DeleteOrderListActvity activity;
    final OrderList order;

    PayOrderClickListener(DeleteOrderListActvity activity, OrderList order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplication(), PayMentWebAcivity.class);
        intent.putExtra("pay_sn", order.getPay_sn());
        intent.putExtra("payamount", order.getOrder_amount());
        activity.startActivity(intent);
    }
}
