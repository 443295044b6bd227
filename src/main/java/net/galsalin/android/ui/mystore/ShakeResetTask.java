/*
 * Ends the two-second pause after a shake by sending message 10, stopping the vibration and
 * restarting detection. It does nothing if the activity is finishing.
 */
package net.galsalin.android.ui.mystore;

class ShakeResetTask implements Runnable {
	final ShakeDetectedHandler outer;
	ShakeResetTask(ShakeDetectedHandler outer) {
		this.outer = outer;
	}
	@Override
	public void run() {
		if (outer.activity.isFinishing()) {
			return;
		}
		outer.activity.handler.sendEmptyMessage(10);
		outer.activity.vibrator.cancel();
		outer.activity.shakeDetector.start();
	}
};
