/*
 * Any tap on the attached view calls showCallServiceDialog on the order list activity.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class OrderListRetryClickListener implements View.OnClickListener {

	final OrderListActivity activity;

	OrderListRetryClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showCallServiceDialog();
	}
}
