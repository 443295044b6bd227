/*
 * Keeps a reference to the order list activity, but its onClick body is empty, so taps do nothing.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class OrderListNoopClickListener implements View.OnClickListener {
	final OrderListActivity activity;

	OrderListNoopClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
