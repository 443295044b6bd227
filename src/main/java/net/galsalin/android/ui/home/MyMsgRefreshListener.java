/*
 * Pull-to-refresh on the message error screen: restores the mymsg layout and reruns initViews, the
 * same path as the retry tap.
 */
package net.galsalin.android.ui.home;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import net.talranor.android.R;

class MyMsgRefreshListener implements OnRefreshListener {
	final MyMsgErrorListener owner;

	MyMsgRefreshListener(MyMsgErrorListener owner) {
		this.owner = owner;
	}

	/**
	 * 刷新 
	 */
	@Override
	public void onRefresh() {
		owner.activity.setContentView(R.layout.mymsg);
		owner.activity.initViews();
	}
}
