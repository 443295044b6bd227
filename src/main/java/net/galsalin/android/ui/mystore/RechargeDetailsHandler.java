/*
 * Lets other code close RechargeDetails.loadingDialog by sending what=1 to this Handler, so the
 * dismiss runs on the handler's own thread. Any other what value is ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

// 
// Dismisses the progress dialog on message 1
//

class RechargeDetailsHandler extends Handler {

	final RechargeDetails rechargeDetails;

	RechargeDetailsHandler(RechargeDetails details) {
		this.rechargeDetails = details;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			rechargeDetails.loadingDialog.dismiss();
			break;
		}
	}
}
