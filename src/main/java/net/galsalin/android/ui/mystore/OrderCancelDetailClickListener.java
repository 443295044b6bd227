/*
 * Opens the cancel-order screen for one order and passes its id under the order_id extra. The
 * intent is built from the application context but started from the list activity.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderList;

class OrderCancelDetailClickListener implements View.OnClickListener {
	final OrderListActivity activity;
	final OrderList orderList;

	OrderCancelDetailClickListener(OrderListActivity activity,
			OrderList orderList) {
		this.activity = activity;
		this.orderList = orderList;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity.getApplication(),
				Cancel_order_Activity.class);
		intent.putExtra("order_id", this.orderList.getOrder_id());
		this.activity.startActivity(intent);
	}
}
