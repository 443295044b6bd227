/*
 * Each tap on its view opens the order list activity's call-service dialog.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class OrderListFilterClickListener implements View.OnClickListener {

	final OrderListActivity activity;

	OrderListFilterClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showCallServiceDialog();
	}
}
