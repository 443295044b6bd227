/*
 * Ends the pull-to-refresh animation; posted by PullRefreshListener for a pull up.
 */
package net.galsalin.android.sale;

class PullUpRefreshTask implements Runnable {
		final PullRefreshListener listener;

		PullUpRefreshTask(PullRefreshListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			listener.activity.refreshListView.onRefreshComplete();
		}
	}
