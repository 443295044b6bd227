package net.galsalin.android.ui.mystore;

/**
 * Wraps fetchRefundInfo so it can be handed to a thread.
 */
class CancelOrderInitRunnable implements Runnable {

	/**
	 * Reference to the parent Activity
	 */
	final Cancel_order_Activity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	CancelOrderInitRunnable(Cancel_order_Activity activity) { this.activity = activity; }
	
	@Override
	public void run() { activity.fetchRefundInfo(); }

}
