/*
 * Drives the shop message loading UI from message codes: 1 ends the refresh spinner and dismisses
 * the loading dialog, 2 shows the dialog, and other codes are ignored.
 */
package net.galsalin.android.ui.home;

import android.os.Handler;
import android.os.Message;

class ShopMsgHandler extends Handler {
	final ShopMsgActivity activity;

	ShopMsgHandler(ShopMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.refreshLayout.setRefreshing(false);
			activity.loadingDialog.dismiss();
			break;
		case 2:
			activity.loadingDialog.show();
			break;
		}
	}
}
