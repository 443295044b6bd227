/*
 * Dismisses the web screen's progress dialog when a message with what equal to 1 arrives; it
 * ignores every other message.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

	final MoviceWebActivity activity;

	DismissHandler(MoviceWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			this.activity.progressDialog.dismiss();
			break;
		}

	}
}
