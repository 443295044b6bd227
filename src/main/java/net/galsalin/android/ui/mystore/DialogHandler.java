/*
 * Shows or hides the store screen's loading dialog from messages: what 1 dismisses it, what 2
 * shows it, and any other value is ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {

	final MyStoreActivity activity;

	DialogHandler(MyStoreActivity storeActivity) {
		this.activity = storeActivity;
	}

	@Override
	public void handleMessage(Message message) {

		switch (message.what) {
		case 1:
			this.activity.loadingDialog.dismiss();
			break;
		case 2:
			this.activity.loadingDialog.show();
			break;
		}

	}
}
