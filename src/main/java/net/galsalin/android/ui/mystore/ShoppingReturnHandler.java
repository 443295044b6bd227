/*
 * Closes ShoppingReturnActivity's progress dialog when message 1 arrives; every other message is
 * ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

class ShoppingReturnHandler extends Handler {

	final ShoppingReturnActivity activity;
	
	ShoppingReturnHandler(ShoppingReturnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.progressDialog.dismiss();
				break;
			default:
				break;
		}
	}
	
}
