/*
 * Main-thread handler for the exchange screen. Messages 1 and 5 both dismiss the loading dialog,
 * but only 5 checks it for null first; other codes are ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

class ExchangeHandler extends Handler {
	final ExchangeActivity activity;
	ExchangeHandler(ExchangeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadingDialog.dismiss();
			break;
		case 5:
			if(activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			break;
		default:
			break;
		}
		
	}
}
