/*
 * Adds pull-to-refresh completion to the home-data callback, closing the indicator after both
 * success and failure.
 */
package com.dramevo.Fragment;

import com.dramevo.Constant.PullToRefreshLayout;

import okhttp3.Call;

class HomeDataCallback extends BaseDataCallback {
    final HomeFragment2 home2;

    HomeDataCallback(HomeFragment2 homeFragment2) {
        super(homeFragment2);
        home2 = homeFragment2;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);

        // pullLayout stays null until the first pull refresh, so the initial load skips this.
        if (home2.pullLayout != null) {
            home2.pullLayout.refreshFinish(0);
        }

    }

    @Override
    public void onResponse(Object response) {
        this.parseResponse((String) response);
    }

    @Override
    public void parseResponse(String response) {
        // Parses first, then closes the indicator.
        super.parseResponse(response);
        if (home2.pullLayout != null) {
            home2.pullLayout.refreshFinish(0);
        }
    }
}
