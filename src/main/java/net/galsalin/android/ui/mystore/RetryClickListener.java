/*
 * Retry action installed by DeleteOrderErrorListener; a click requests the order list again
 * through that listener's activity.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final DeleteOrderErrorListener parent;

	RetryClickListener(final DeleteOrderErrorListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.requestOrderList();
	}
}
