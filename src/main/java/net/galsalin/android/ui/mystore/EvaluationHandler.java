/*
 * Main-thread handler for EvaluationActivity's progress dialog: message 1 dismisses it, message 2
 * shows it, and any other message is ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

class EvaluationHandler extends Handler {
	final EvaluationActivity activity;

	EvaluationHandler(final EvaluationActivity activity) {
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
