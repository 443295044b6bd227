/*
 * Drives the home loading dialog from message codes: 1 dismisses it, 2 shows it, and any other
 * code is ignored.
 */
package net.galsalin.android.ui.home;

import android.os.Handler;
import android.os.Message;

class NewHomeHandler extends Handler {
	final NewHomeActivity activity;

	NewHomeHandler(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadingDialog.dismiss();
			break;
		case 2:
			activity.loadingDialog.show();
			break;
		}
	}
}
