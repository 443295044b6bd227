/*
 * A Handler that, for any message, calls loadData on the owning IndexFragment and then stores the
 * given PullToRefreshLayout in its secondRefreshLayout field.
 */
package com.dramevo.Fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dramevo.Constant.PullToRefreshLayout;

@SuppressLint("HandlerLeak")
class RefreshHandler extends Handler {
	final IndexFragment owner;
	final PullToRefreshLayout layout;

	RefreshHandler(IndexFragment ofr, PullToRefreshLayout l) {
		owner = ofr;
		layout = l;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.loadData();
		owner.secondRefreshLayout = layout;
	}
}
