/*
 * Opens Order_details_Activity for the order this listener was built with, passing its id as the
 * order_id extra. The OrderList is captured at construction, and its id is read at click time.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderList;

class OrderDetailsClickListener implements View.OnClickListener {
	final DeleteOrderListActvity activity;
	final OrderList orderList;

	OrderDetailsClickListener(final DeleteOrderListActvity activity,
			final OrderList orderList) {
		this.activity = activity;
		this.orderList = orderList;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(activity.getApplication(),
				Order_details_Activity.class);
		intent.putExtra("order_id", orderList.getOrder_id());
		activity.startActivity(intent);

	}
}
