/*
 * Timer callback off the UI thread, so it posts the banner advance through runOnUiThread rather
 * than touching the pager itself.
 */
package net.galsalin.android.ui.home;

import java.util.TimerTask;

class NewHomeSlideTimerTask extends TimerTask {
	final NewHomeActivity activity;

	NewHomeSlideTimerTask(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new NewHomeSlideRunnable(this));
	}
}
