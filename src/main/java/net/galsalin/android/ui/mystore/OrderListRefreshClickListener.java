/*
 * Opens the order list activity's call-service dialog whenever its view is tapped.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class OrderListRefreshClickListener implements View.OnClickListener {

	final OrderListActivity activity;

	OrderListRefreshClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showCallServiceDialog();
	}
}
