/*
 * Dismisses (what 1) or shows (what 2) the order list's static loading dialog, and does nothing
 * while that dialog is null.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

final class OrderListDialogHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if (OrderListActivity.loadingdialog == null) return;


		switch (msg.what) {
		case 1:
			OrderListActivity.loadingdialog.dismiss();
			break;
		case 2:
			OrderListActivity.loadingdialog.show();
			break;
		}
	}
}
