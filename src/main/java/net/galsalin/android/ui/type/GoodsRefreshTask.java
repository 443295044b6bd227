/*
 * Runnable that calls activity.fetchCalc on whichever thread executes it.
 */
package net.galsalin.android.ui.type;

class GoodsRefreshTask implements Runnable {

	final	Goodsxiangxi_Activity activity;
	GoodsRefreshTask(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.fetchCalc();
	}

}
