/*
 * Worker body that calls handleStateResponse when stateType is 2, as batch submit sets it, and
 * handleGoodsResponse otherwise.
 */
package net.galsalin.android.mishop;

/**
 * 批量处理线程
 */
class GoodsRefreshRunnable implements Runnable {

	final Mishop_goodsmanagerActivity activity;
	GoodsRefreshRunnable(Mishop_goodsmanagerActivity context){
		activity=context;
	}

	@Override
	public void run() {
		if (activity.stateType == 2)
			activity.handleStateResponse();
		else
			activity.handleGoodsResponse();
	}
}
