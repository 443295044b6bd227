/*
 * Toggles the registration loading dialog from messages: 2 shows it, 1 dismisses it, and any other
 * code is ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

class RegistProgressHandler extends Handler {
	final RegistActivity activity;

	RegistProgressHandler(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.loadingDialog.show();
			break;
		case 1:
			activity.loadingDialog.dismiss();
			break;
		}
	}
};
