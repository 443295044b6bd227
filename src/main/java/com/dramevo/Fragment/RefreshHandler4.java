/*
 * Runs a pull-to-refresh load. It starts loadHomeData and stores the pulled layout in the
 * fragment, where HomeRefreshCallback finds it to end the animation.
 */
package com.dramevo.Fragment;

import android.os.Handler;
import android.os.Message;

import com.dramevo.Constant.PullToRefreshLayout;

class RefreshHandler4 extends Handler{
    final PullToRefreshLayout layout;
    final HomeFragment3 fragment;
    RefreshHandler4(HomeFragment3 fragment,PullToRefreshLayout pullToRefreshLayout){
        this.fragment = fragment;
        this.layout = pullToRefreshLayout;
    }
    @Override
    public void handleMessage(Message msg) {
        fragment.loadHomeData();
        fragment.pullRefreshLayout = layout;
    }
}
