/*
 * Closes the logistics dialog without choosing a courier, resetting shippingExpressId to a fixed
 * default code and clearing shippingCode.
 */
package net.galsalin.android.sale;

import android.view.View;

/**
	 * 关闭物流对话框
	 * 
	 */
	class DismissDialogClickListener implements
			android.view.View.OnClickListener {
		final Sale_SendProductStep2_Activity activity;

		DismissDialogClickListener(Sale_SendProductStep2_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.dialog.dismiss();
			activity.shippingExpressId = "e1000";
			activity.shippingCode = "";
		}
	}
