/*
 * Runs the shake screen's actions from messages. 10, sent by ShakeResetTask after a shake, starts
 * the shake request only when the network is available. 200 shows the result dialog, 500 reports a
 * load failure, and 600 shows the activity's error text. Other codes are ignored.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import net.galsalin.android.NetworkChecker;

class ShakeHandler extends Handler {
		final Shake_Activity activity;

		ShakeHandler(Shake_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10:
				Log.i("TestSensorActivity", "检测到摇晃，执行操作！");
				boolean flag = new NetworkChecker(
						activity).isNetworkAvailable();
				if (flag) {
					activity.startRequest();
				} else {
					Toast.makeText(activity, "请连接网络后重试！", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 200:
				activity.showResultDialog();
				break;
			case 500:
				Toast.makeText(activity, "数据加载失败，请稍后重试",
						Toast.LENGTH_SHORT).show();
				break;
			case 600:
				Toast.makeText(activity, activity.error, Toast.LENGTH_SHORT).show();
				break;
			}
		}

		
	};
