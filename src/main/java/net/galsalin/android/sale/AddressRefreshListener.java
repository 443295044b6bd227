/*
 * Answers pull-down and pull-up gestures on the address list. Each posts a task that, one second
 * later, only ends the refresh animation, so neither direction reloads any data.
 */
package net.galsalin.android.sale;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// 下拉监听器
class AddressRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final Sale_Address_Activity activity;
	AddressRefreshListener(Sale_Address_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshListView.postDelayed(new PullDownRefreshTask2(this), 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshListView.postDelayed(new PullUpRefreshTask2(this), 1000);
	}
}
