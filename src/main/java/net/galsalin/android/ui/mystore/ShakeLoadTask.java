/*
 * Runnable wrapper that calls requestShake on the shake activity when run.
 */
package net.galsalin.android.ui.mystore;

class ShakeLoadTask implements Runnable {
	final Shake_Activity activity;

	ShakeLoadTask(Shake_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestShake();
	}
}
