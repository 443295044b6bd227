/*
 * Drives the adapter's progress dialog during an exchange: message 1 dismisses it and message 2
 * shows it again. Other codes are ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

class ExchangeProgressHandler extends Handler {
	final ExchangeClickListener owner;
	ExchangeProgressHandler(ExchangeClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.adapter.progressDialog.dismiss();
			break;
		case 2:
			owner.adapter.progressDialog.show();
			break;
		default:
			break;
		}
		
	}
}
