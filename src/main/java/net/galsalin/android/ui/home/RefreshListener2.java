/*
 * On pull-to-refresh, resets curPage to 1 and clears msgList before calling loadMessages. This way
 * loadMessages sees page 1 and an empty list.
 */
package net.galsalin.android.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final MyMsgActivity activity;

    RefreshListener2(MyMsgActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.curPage = 1;
        activity.msgList.removeAllViews();
        activity.loadMessages();
    }
}
