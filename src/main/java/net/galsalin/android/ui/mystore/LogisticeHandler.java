/*
 * Binds to the looper of the thread that constructs it, so progressDialog is only touched there;
 * any other message code is ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

/** 1 dismisses the logistics screen's progress dialog, 2 shows it. */
class LogisticeHandler extends Handler {
	final LogisticeActivity activity;

	LogisticeHandler(LogisticeActivity activity) {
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
		}
	}
}
