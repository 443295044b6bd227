/*
 * Runnable wrapper that calls fragment.fetchFreight on whatever thread runs it.
 */
package com.galsalin.android.ui.fenlei;

class RefreshRunnable implements Runnable {

    final GoodsDetailFragment fragment;

    RefreshRunnable(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.fetchFreight();
    }
}
