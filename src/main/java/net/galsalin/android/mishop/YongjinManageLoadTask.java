package net.galsalin.android.mishop;

/**
 * 加载更多
 */
class YongjinManageLoadTask implements Runnable {
	final Mishop_YongjinmanageActivity activity;
	
	YongjinManageLoadTask(Mishop_YongjinmanageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Runnable wrapper that calls handleResponse on the activity.
		activity.handleResponse();
	}
}
