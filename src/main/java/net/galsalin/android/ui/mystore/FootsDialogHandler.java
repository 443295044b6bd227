/*
 * Shows or dismisses FootsCollection's static loading dialog: 1 dismisses it and 2 shows it. While
 * the dialog is null, every message is ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

final class FootsDialogHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if (FootsCollection.loadingDialog == null) return;
		switch (msg.what) {
		case 1:
			FootsCollection.loadingDialog.dismiss();
			break;
		case 2:
			FootsCollection.loadingDialog.show();
			break;
		default:
			break;
		}
	}
	
}
