/*
 * Opens the logistics screen for one order. The extra key here is orderid, not the order_id that
 * the other order screens use, so LogisticeActivity must read orderid.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderList;

class OrderLogisticsClickListener implements View.OnClickListener {

	final OrderListActivity activity;
	final OrderList orderList;

	OrderLogisticsClickListener(OrderListActivity activity,
			OrderList orderList) {
		this.activity = activity;
		this.orderList = orderList;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("orderid", orderList.getOrder_id());
		intent.setClass(this.activity.getApplication(), LogisticeActivity.class);
		this.activity.startActivity(intent);
	}
}
