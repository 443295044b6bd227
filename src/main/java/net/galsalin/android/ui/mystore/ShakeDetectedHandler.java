/*
 * Reacts to a shake by stopping detection and vibrating, then posts ShakeResetTask to run two
 * seconds later on the looper of the calling thread.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;

class ShakeDetectedHandler implements ShakeListener {
	final Shake_Activity activity;

	ShakeDetectedHandler(Shake_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {
		activity.shakeDetector.stop();
		activity.vibrate();
		Handler mHandler = new Handler();
		mHandler.postDelayed(new ShakeResetTask(this), 2000);
	}
}
