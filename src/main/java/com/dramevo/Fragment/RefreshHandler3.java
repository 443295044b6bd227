/*
 * Handler that onRefresh posts to; it starts a new index request and records the pull layout, so
 * IndexRefreshCallback can end that refresh.
 */
package com.dramevo.Fragment;

import android.os.Handler;
import android.os.Message;

import com.dramevo.Constant.PullToRefreshLayout;

class RefreshHandler3 extends Handler {
    final BabyHomeFragment fragment;
    final PullToRefreshLayout layout;

    RefreshHandler3(BabyHomeFragment fragment, PullToRefreshLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message message) {
        fragment.loadIndexData();
        // Assigned right after the request starts; the callback reads it when the reply or error
        // arrives.
        fragment.currentRefreshLayout = layout;
    }
}
