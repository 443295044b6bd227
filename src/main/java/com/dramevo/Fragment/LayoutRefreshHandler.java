/*
 * Restarts the home data load on any message, ignoring its contents, and keeps the pull layout on
 * the fragment, where ListLoadCallback finishes its refresh.
 */
package com.dramevo.Fragment;

import android.os.Handler;
import android.os.Message;

import com.dramevo.Constant.PullToRefreshLayout;

// 刷新ui数据
class LayoutRefreshHandler extends Handler {
	final PullToRefreshLayout layout;
	final HomeFragment fragment;

	LayoutRefreshHandler(HomeFragment fragment, PullToRefreshLayout prlayout) {
		super();
		this.fragment = fragment;
		this.layout = prlayout;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.loadHomeData();
		fragment.pullRefreshLayout = layout;
	}
}
