/*
 * Ends the pull-to-refresh animation; posted by PullRefreshListener for a pull down.
 */
package net.galsalin.android.sale;

class PullDownRefreshTask implements Runnable {
		final PullRefreshListener listener;

		PullDownRefreshTask(PullRefreshListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			listener.activity.refreshListView.onRefreshComplete();
		}
	}
