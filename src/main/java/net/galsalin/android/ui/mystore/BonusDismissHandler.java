/*
 * Dismisses BonusActivity's shared static loading dialog on message 1, which
 * BonusListResponseCallback sends after each load.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

final class BonusDismissHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (BonusActivity.loadingDialog != null) BonusActivity.loadingDialog.dismiss();
			break;
		default:
			break;
		}
	}

}
