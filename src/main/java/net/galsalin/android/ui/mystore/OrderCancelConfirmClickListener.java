/*
 * Sends the same order_cancel request as OrderCancelClickListener. It passes the cancel operation
 * URL and this order's id to the order list activity's postOrderAction.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import net.galsalin.android.model.OrderList;

class OrderCancelConfirmClickListener implements View.OnClickListener {

	final OrderListActivity activity;
	final OrderList orderList;

	OrderCancelConfirmClickListener(OrderListActivity activity,
			OrderList orderList) {
		this.activity = activity;
		this.orderList = orderList;
	}

	@Override
	public void onClick(View view) {
		String url = "http://www.shop.example/mobile/index.php?act=member_order&op=order_cancel";
		this.activity.postOrderAction(url, this.orderList.getOrder_id());

	}
}
