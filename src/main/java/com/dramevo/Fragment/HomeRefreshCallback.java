/*
 * Loads home data the same way as HomeDataCallback2, then ends the pull-to-refresh animation after
 * both success and failure, if a pull started this load.
 */
package com.dramevo.Fragment;

import okhttp3.Call;

class HomeRefreshCallback extends HomeDataCallback2 {
    final HomeFragment3 fragment;
    HomeRefreshCallback(HomeFragment3 fragment){
        super(fragment);
        this.fragment = fragment;
    }
    @Override
    public void parseComputerInfo(String json) {
        // Parsing runs first and refreshFinish second, so the list is filled before the indicator
        // closes.
        super.parseComputerInfo(json);
        if(fragment.pullRefreshLayout!=null){ fragment.pullRefreshLayout.refreshFinish(0);}
    }
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if(fragment.pullRefreshLayout!=null){fragment.pullRefreshLayout.refreshFinish(0); }
    }
    @Override
    public void onResponse(Object response) {
        parseComputerInfo(((String) response));
    }
}
