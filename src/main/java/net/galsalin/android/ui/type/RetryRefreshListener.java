package net.galsalin.android.ui.type;

import android.support.v4.widget.SwipeRefreshLayout;

import net.talranor.android.R;

class RetryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ConnectionErrorListener parent;

	RetryRefreshListener(ConnectionErrorListener outer) {
		this.parent = outer;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh retry: like a tap, it restores the main layout and its views and reloads
		// the root categories.
		parent.activity.setContentView(R.layout.goods_classification_activity);
		parent.activity.initViews();

	}
}
