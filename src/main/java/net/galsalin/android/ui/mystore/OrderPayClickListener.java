/*
 * Opens the payment web screen for an order, passing its pay_sn plus the amount string given to
 * the constructor under payamount. The amount is not read from the order, so whoever creates this
 * listener supplies the matching value.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.model.OrderList;

class OrderPayClickListener implements View.OnClickListener {

	final OrderListActivity activity;
	final OrderList orderList;
	final String payAmount;

	OrderPayClickListener(OrderListActivity activity,
			OrderList orderList, String payAmount) {
		this.activity = activity;
		this.orderList = orderList;
		this.payAmount = payAmount;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity.getApplication(),
				PayMentWebAcivity.class);
		intent.putExtra("pay_sn", this.orderList.getPay_sn());
		intent.putExtra("payamount", this.payAmount);
		this.activity.startActivity(intent);
	}
}
