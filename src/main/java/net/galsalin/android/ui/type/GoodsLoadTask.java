package net.galsalin.android.ui.type;

/** Asks the freight of the chosen area off the main thread. */
class GoodsLoadTask implements Runnable {
	final GoodsDetailsActivity activity;

	GoodsLoadTask(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchCalcData();
	}
}
