/*
 * Pull-to-refresh on the message list: paging goes back to page 1 and the list is cleared before
 * reloading, so the new results are not appended to the old ones.
 */
package net.galsalin.android.ui.home;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class ShopMsgRefreshListener implements OnRefreshListener {
	final ShopMsgActivity activity;

	ShopMsgRefreshListener(ShopMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.msgList.removeAllViews();
		activity.loadMessages();
	}
}
