/*
 * QueryRechargeResponseHandler sends what=1 after every outcome, so the dialog closes on success,
 * empty result, error and non-200 code alike. Other codes fall through.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

// 
// Dismisses the progress dialog on message 1
//

class QueryRechargeHandler extends Handler {

	final QueryRecharge queryRecharge;

	QueryRechargeHandler(QueryRecharge recharge) {
		this.queryRecharge = recharge;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 1:
			queryRecharge.progressDialog.dismiss();
			break;
		}
	}
}
