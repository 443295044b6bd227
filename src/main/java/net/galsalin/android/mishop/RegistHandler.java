/*
 * Toggles the registration screen's progress dialog: message 1 dismisses it, 2 shows it, and other
 * codes do nothing.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;

// 注册页面的Handler
class RegistHandler extends Handler {

	final Mishop_ManagerRegist activity;

	RegistHandler(Mishop_ManagerRegist activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressDialog.dismiss();
			break;
		case 2:
			activity.progressDialog.show();
			break;
		default:
			break;
		}
	}
}
