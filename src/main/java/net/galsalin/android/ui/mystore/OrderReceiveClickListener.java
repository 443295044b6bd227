/*
 * Confirms receipt of one order when tapped. It sends the order_receive operation URL and the
 * captured order's id through the order list activity's postOrderAction.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import net.galsalin.android.model.OrderList;

class OrderReceiveClickListener implements View.OnClickListener {

	final OrderListActivity activity;
	final OrderList orderList;

	OrderReceiveClickListener(OrderListActivity activity,
			OrderList orderList) {
		this.activity = activity;
		this.orderList = orderList;
	}

	@Override
	public void onClick(View view) {
		String url = "http://www.shop.example/mobile/index.php?act=member_order&op=order_receive";
		this.activity.postOrderAction(url, this.orderList.getOrder_id());
	}
}
