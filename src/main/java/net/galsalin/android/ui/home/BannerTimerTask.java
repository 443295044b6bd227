/*
 * On each timer tick, hands the banner advance to the UI thread, because the pager may only be
 * changed there.
 */
package net.galsalin.android.ui.home;

import java.util.TimerTask;

/**
 * 轮播广告定时器
 */
class BannerTimerTask extends TimerTask {
	final HomeActivity activity;

	BannerTimerTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new BannerNextRunnable(this));
	}
}
