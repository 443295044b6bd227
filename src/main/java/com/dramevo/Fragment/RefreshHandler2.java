/*
 * Runs a pull-to-refresh reload on the thread that created it.
 */
package com.dramevo.Fragment;

import android.os.Handler;
import android.os.Message;

import com.dramevo.Constant.PullToRefreshLayout;

class RefreshHandler2 extends Handler {
    final HomeFragment2 home;
    final PullToRefreshLayout layout;

    RefreshHandler2(HomeFragment2 homeFragment2, PullToRefreshLayout pullToRefreshLayout) {
        super();
        home = homeFragment2;
        layout = pullToRefreshLayout;
    }

    @Override
    public void handleMessage(Message message) {
        // The layout is stored so HomeDataCallback can close its indicator when the reply is
        // handled.
        home.loadHomeData();
        home.pullLayout = layout;
    }
}
