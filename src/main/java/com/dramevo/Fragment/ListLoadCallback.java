/*
 * Home list callback that ends the pull-to-refresh on the layout stored by LayoutRefreshHandler,
 * after either the base parse or the base error handling. Success and failure both stop the
 * refresh, and with no stored layout only the base steps run.
 */
package com.dramevo.Fragment;

import okhttp3.Call;

class ListLoadCallback extends JsonResponseCallback {
	final HomeFragment fragment;
	ListLoadCallback(HomeFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	public void parseResponse(String s) {
		super.parseResponse(s);
		if (fragment.pullRefreshLayout != null) {
			fragment.pullRefreshLayout.refreshFinish(0);
		}
	}

	@Override
	public void onError(Call call, Exception e) {
		super.onError(call, e);
		if (fragment.pullRefreshLayout != null) {
			fragment.pullRefreshLayout.refreshFinish(0);
		}
	}

	@Override
	public void onResponse(Object response) {
		parseResponse((String) response);
	}
}
