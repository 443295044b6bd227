/*
 * Any tap on the attached view opens the call-service dialog of the order list activity.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class OrderListPageClickListener implements View.OnClickListener {

	final OrderListActivity activity;

	OrderListPageClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showCallServiceDialog();
	}
}
