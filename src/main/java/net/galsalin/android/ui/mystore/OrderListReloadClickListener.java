/*
 * Opens the call-service dialog on the order list screen for any tap on its view.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class OrderListReloadClickListener implements View.OnClickListener {

	final OrderListActivity activity;

	OrderListReloadClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showCallServiceDialog();
	}
}
