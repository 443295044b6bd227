/*
 * Applies loading-state changes for SharedMoreChance on this handler's thread. Message 1 stops the
 * swipe refresh and dismisses the loading dialog, message 2 shows the dialog, and other messages
 * are ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

class SharedMoreChanceHandler extends Handler {

	final SharedMoreChance chance;
	
	SharedMoreChanceHandler(SharedMoreChance chance) {
		this.chance = chance;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				chance.refreshLayout.setRefreshing(false);
				chance.loadingDialog.dismiss();
				break;
			case 2:
				chance.loadingDialog.show();
				break;
			default:
				break;
		}
	}
	
}
