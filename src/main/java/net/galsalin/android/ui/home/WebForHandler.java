/*
 * Handler for WebForActivity. Message 1 dismisses the loading dialog and message 2 shows a
 * slow-network toast; other codes are ignored.
 */
package net.galsalin.android.ui.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class WebForHandler extends Handler{
	final WebForActivity activity;
	WebForHandler(WebForActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadingDialog.dismiss();
			break;
		case 2:
			Toast.makeText(activity, "网络状态不太好哦，亲~~",
					Toast.LENGTH_SHORT).show();
		}
	}

}
