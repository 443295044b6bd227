/*
 * Runnable that makes the order-management screen load its orders.
 */
package net.galsalin.android.mishop;

/**
 *分页加载 请求响应
 */
class OrderManageLoadTask implements Runnable {
	final Mishop_OrderManageActivity activity;
	
	OrderManageLoadTask(Mishop_OrderManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.loadOrders();
	}
}
