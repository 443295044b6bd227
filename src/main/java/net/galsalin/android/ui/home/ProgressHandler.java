/*
 * Lets code on any thread show or dismiss the home fragment's progress dialog by message code: 1
 * dismisses it, 2 shows it, others are ignored.
 */
package net.galsalin.android.ui.home;

import android.os.Handler;
import android.os.Message;

/**
 * ProgressHandler类继承于Handler
 * Handler处理进度条
 */
class ProgressHandler extends Handler {
	final HomePageFragment homeFragment;
	
	ProgressHandler(HomePageFragment f ) {
		homeFragment = f;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			homeFragment.progressDialog.dismiss();
			break;
		case 2:
            homeFragment.progressDialog.show();
			break;
		default:
			break;
		}
    }
}
