/*
 * Drives the settings loading dialog from messages: 2 shows it and 1 dismisses it. 3, sent by
 * UpToDateDelayTask, dismisses it and reports that no newer version exists.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SettingHandler extends Handler {
	final SettingActivity activity;

	SettingHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.loadingDialog.show();
			break;
		case 1:
			activity.loadingDialog.dismiss();
			break;
		case 3:
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, "暂无新版本！", Toast.LENGTH_SHORT).show();

			break;
		}
	}
};
