/*
 * Treats message 1 as one countdown tick on HomeActivity's shared counters, shown in the hour,
 * minute and second text views; other codes only reach the base handler.
 */
package net.galsalin.android.ui.home;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时
 */
class CountdownHandler extends Handler {
	private final HomeActivity activity;
	
	CountdownHandler(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Ticks that arrive while isRunning is false change nothing.
			if (!activity.isRunning) {
				break;
			}
			activity.lastUpdateTime--;

			// Example: at 1:01:01 a tick gives seconds 0, so seconds become 59 and minutes 0, then
			// minutes reset to 59 and hours drop, showing 0:59:59.
			if (activity.lastUpdateTime == 0) {
				activity.lastUpdateTime = 59;
				activity.lastRequestTime--;

				if (activity.lastRequestTime == 0) {
					activity.lastRequestTime = 59;
					activity.lastUpdateTime = 59;
					activity.lastClickTime--;

					// Hours below zero end the run: all three show 0 and isRunning turns false.
					if (activity.lastClickTime < 0) {
						activity.lastClickTime = 0;
						activity.lastRequestTime = 0;
						activity.lastUpdateTime = 0;
						activity.hourText.setText("" + activity.lastClickTime);
						activity.minuteText.setText("" + activity.lastRequestTime);
						activity.secondText.setText("" + activity.lastUpdateTime);
						activity.isRunning = false;
					}
				}
			}

			activity.hourText.setText("" + activity.lastClickTime);
			activity.minuteText.setText("" + activity.lastRequestTime);
			activity.secondText.setText("" + activity.lastUpdateTime);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
