/*
 * Confirms the logistics dialog. An empty trimmed tracking number shows an error through
 * showResult and leaves the dialog open.
 */
package net.galsalin.android.sale;

import android.view.View;
import android.widget.EditText;

/**
	 * 确认物流对话框
	 * 
	 */
	class ConfirmLogisticsClickListener implements
			android.view.View.OnClickListener {
		final Sale_SendProductStep2_Activity activity;
		final EditText input;
		final String code;

		public ConfirmLogisticsClickListener(Sale_SendProductStep2_Activity activity, EditText input, String code) {
			super();
			this.activity = activity;
			this.input = input;
			this.code = code;
		}

		@Override
		public void onClick(View v) {
			// The text is read and trimmed on each use; whitespace only, such as "  ", counts as
			// empty.
			if (input.getText().toString().trim().equals("")
					|| input.getText().toString().trim() == null) {
				activity.resultMessage = "物流订单号不能为空";
				activity.showResult();
			} else {
				// The trimmed number and the courier code are stored only here, before the dialog
				// closes, so the activity reads them after dismissal.
				activity.shippingCode = input.getText().toString().trim();
				activity.shippingExpressId = code;
				activity.dialog.dismiss();
			}
		}
	}
