package net.galsalin.android.sale;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// 下拉监听器
class AddressRefreshListener implements com.handmark.pulltorefresh.library.n<ListView> {
	final Sale_Address_Activity activity;
	AddressRefreshListener(Sale_Address_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.refreshListView.postDelayed(new PullDownRefreshTask2(this), 1000);
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		activity.refreshListView.postDelayed(new PullUpRefreshTask2(this), 1000);
	}
}
