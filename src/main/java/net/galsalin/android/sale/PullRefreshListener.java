/*
 * Answers both pull directions on the shipping list by scheduling a task that only marks the
 * refresh complete. No data is reloaded.
 */
package net.galsalin.android.sale;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
	 * 监听上拉下拉事件的监听器
	 * 
	 */
	class PullRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {
		final Sale_SendProductStep2_Activity activity;

		PullRefreshListener(Sale_SendProductStep2_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// postDelayed on the list view runs the task on the UI thread after 1000 ms, so the
			// spinner shows for about one second.
			activity.refreshListView.postDelayed(new PullDownRefreshTask(this), 1000); // 1s
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			activity.refreshListView.postDelayed(new PullUpRefreshTask(this), 1000);
		}

	}
