/*
 * Reports the outcome of a password retrieval. Every message first dismisses the loading dialog if
 * one exists. Then 200 checks the datas field, where "1" means success and closes the screen, 500
 * reports a load failure, and 600 shows the stored error message.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RetrievePasswordHandler extends Handler {
	final Retrieve_password_Activity activity;

	RetrievePasswordHandler(Retrieve_password_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 200:
			if (activity.datas.equals("1")) {
				Toast.makeText(activity, "密码查找成功，请查收！", Toast.LENGTH_SHORT)
						.show();
				activity.finish();
			} else {
				Toast.makeText(activity, "失败，请重试", Toast.LENGTH_SHORT).show();
			}
			break;
		case 500:
			Toast.makeText(activity, "加载失败，请重试", Toast.LENGTH_SHORT).show();
			break;
		case 600:
			Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
