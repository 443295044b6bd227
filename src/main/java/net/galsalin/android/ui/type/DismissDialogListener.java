/*
 * Closes the limited-time discount dialog and then finishes the checkout page behind it.
 */
package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.view.View;

// 关闭对话框并结束页面的点击监听器
class DismissDialogListener implements View.OnClickListener {
	final BuyStep1Callback owner;
	final Dialog dialog;

	DismissDialogListener(BuyStep1Callback buyStep1Callback, Dialog dialog) {
		owner = buyStep1Callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		// Dismissed before finishing so the dialog is not left attached to a finishing activity.
		dialog.dismiss();
		owner.activity.finish();
	}
}
