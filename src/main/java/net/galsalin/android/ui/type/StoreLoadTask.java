/*
 * Runnable that calls the store activity's load method when run.
 */
package net.galsalin.android.ui.type;

class StoreLoadTask implements Runnable {

	final Goods_dianpu_Activity activity;

	StoreLoadTask(Goods_dianpu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.load();
	}
}
