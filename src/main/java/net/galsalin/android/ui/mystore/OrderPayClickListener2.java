/*
 * Starts the payment screen for the order group bound at construction and hands over that group's
 * pay_sn, so each pay button carries its own group.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderGroupList2;

/**
 * 订单支付点击事件
 */
class OrderPayClickListener2 implements View.OnClickListener {
    final OrderListActivity activity;
    final OrderGroupList2 orderGroup;

    OrderPayClickListener2(OrderListActivity orderListActivity, OrderGroupList2 orderGroupList2) {
        this.activity = orderListActivity;
        this.orderGroup = orderGroupList2;
    }

    public void onClick(View view) {
        // Here the activity itself serves as the intent context.
        Intent intent = new Intent(this.activity, PayMentWebAcivity.class);
        intent.putExtra("pay_sn", this.orderGroup.getPay_sn());
        this.activity.startActivity(intent);
    }
}
