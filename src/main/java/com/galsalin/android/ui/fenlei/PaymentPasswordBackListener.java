/*
 * Finishes the payment password activity when its back control is tapped.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

/**
 * 返回
 * 
 */
class PaymentPasswordBackListener implements View.OnClickListener {
	final Payment_password_Activity activity;

	PaymentPasswordBackListener(Payment_password_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
