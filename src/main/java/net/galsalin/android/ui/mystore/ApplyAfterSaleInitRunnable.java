package net.galsalin.android.ui.mystore;

/**
 * Wraps requestRefundDetail so it can be handed to a thread.
 */
class ApplyAfterSaleInitRunnable implements Runnable {

	/**
	 * Reference to the parent Activity
	 */
	final Apply_After_sale_Activity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	ApplyAfterSaleInitRunnable(Apply_After_sale_Activity activity) { this.activity = activity; }

	@Override
	public void run() { this.activity.requestRefundDetail(); }

}
