/*
 * Click handler bound to one order that asks DeleteOrderListActvity to post the order-delete
 * action with that order's id.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import net.galsalin.android.model.OrderList;

class DeleteOrderClickListener implements View.OnClickListener {
	final DeleteOrderListActvity activity;
	final OrderList orderList;

	DeleteOrderClickListener(final DeleteOrderListActvity activity,
			final OrderList orderList) {
		this.activity = activity;
		this.orderList = orderList;
	}

	@Override
	public void onClick(final View view) {
		// The id is read at click time from the OrderList captured at construction.
		activity.postOrderAction(
				"http://www.store.example/mobile/index.php?act=member_order&op=order_delete",
				orderList.getOrder_id());

	}
}
