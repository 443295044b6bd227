/*
 * Opens the order list activity's call-service dialog each time its view is tapped.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class OrderListTabClickListener implements View.OnClickListener {

	final OrderListActivity activity;

	OrderListTabClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showCallServiceDialog();
	}
}
