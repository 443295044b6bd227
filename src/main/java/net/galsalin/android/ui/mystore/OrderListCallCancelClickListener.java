package net.galsalin.android.ui.mystore;

import android.view.View;

/**
 * The "取消" button of the call-service dialog: the dialog closes itself after the click, so
 * nothing more is done here.
 */
class OrderListCallCancelClickListener implements View.OnClickListener {
	final OrderListActivity activity;

	OrderListCallCancelClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
