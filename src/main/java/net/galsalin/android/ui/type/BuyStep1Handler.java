/*
 * Handler for BuyStep1Activity whose only action is to dismiss the loading dialog on message 1; it
 * ignores every other message code.
 */
package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;

class BuyStep1Handler extends Handler {
	final BuyStep1Activity activity;

	BuyStep1Handler(BuyStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadingDialog.dismiss();
			break;
		}
	}
}
