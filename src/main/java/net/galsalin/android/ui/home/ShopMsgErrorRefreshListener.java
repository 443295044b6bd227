/*
 * Pull-to-refresh on the shop message error screen: restores the shopmsg layout and reruns
 * initViews, the same path as the retry tap.
 */
package net.galsalin.android.ui.home;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import net.talranor.android.R;

class ShopMsgErrorRefreshListener implements OnRefreshListener {
	final ShopMsgErrorListener owner;

	ShopMsgErrorRefreshListener(ShopMsgErrorListener owner) {
		this.owner = owner;
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		owner.activity.setContentView(R.layout.shopmsg);
		owner.activity.initViews();
	}
}
