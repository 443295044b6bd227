/*
 * Finishes the fragment's second pull-to-refresh layout after the InfoResponseCallback superclass
 * has handled a reply or an error. In both cases it reports status 0.
 */
package com.dramevo.Fragment;

import okhttp3.Call;

class IndexCallback extends InfoResponseCallback {
    final IndexFragment fragment3;

    IndexCallback(IndexFragment fragment3) {
        super(fragment3);
        this.fragment3 = fragment3;
    }

    /**
     * Superclass handling runs first, so the refresh indicator stops only after the data work is
     * done.
     */
    @Override
    public void parseResponse(String result) {
        super.parseResponse(result);
        if (fragment3.secondRefreshLayout != null) {
            fragment3.secondRefreshLayout.refreshFinish(0);
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (fragment3.secondRefreshLayout != null) {
            fragment3.secondRefreshLayout.refreshFinish(0);
        }
    }

    /**
     * The raw result is assumed to be a String body.
     */
    @Override
    public void onResponse(Object result) {
        parseResponse((String) result);
    }
}
