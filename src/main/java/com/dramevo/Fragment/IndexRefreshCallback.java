/*
 * Adds ending the pull-refresh animation, after both success and error, to the index callback,
 * using the layout that RefreshHandler3 stored. On the first lazy load no layout is stored, so
 * only the parent's handling runs.
 */
package com.dramevo.Fragment;

import okhttp3.Call;

class IndexRefreshCallback extends IndexResponseCallback {
    final BabyHomeFragment fragment2;

    IndexRefreshCallback(BabyHomeFragment fragment) {
        super(fragment);
        fragment2 = fragment;
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        if (fragment2.currentRefreshLayout != null) {
            fragment2.currentRefreshLayout.refreshFinish(0);
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (fragment2.currentRefreshLayout != null) {
            fragment2.currentRefreshLayout.refreshFinish(0);
        }
    }
}
