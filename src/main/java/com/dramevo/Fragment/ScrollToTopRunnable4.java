/*
 * Runnable posted by parseIndexData that smoothly scrolls the page's scroll view back to its top.
 */
package com.dramevo.Fragment;

class ScrollToTopRunnable4 implements Runnable {
    final BabyHomeFragment fragment;
    ScrollToTopRunnable4(BabyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.smoothScrollTo(0, 0);
    }
}
