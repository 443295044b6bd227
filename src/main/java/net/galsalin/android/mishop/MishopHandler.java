/*
 * Runs on its Looper's thread: message 1, posted by MishopDataCallback after parsing, dismisses
 * the dialog and builds the views; other codes are ignored.
 */
package net.galsalin.android.mishop;

import android.os.Handler;
import android.os.Message;

class MishopHandler extends Handler {
	final Mishop mishop;
	MishopHandler(Mishop mishop){
		this.mishop=mishop;
	}
		
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				mishop.dialog.dismiss();
				mishop.initViews();
				break;
		}
	}

}
