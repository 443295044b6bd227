/*
 * Smoothly scrolls the fragment's outer scroller back to the top when run.
 */
package com.dramevo.Fragment;

class ScrollToTopRunnable3 implements Runnable {
    final HomeFragment2 home;

    ScrollToTopRunnable3(HomeFragment2 homeFragment2) {
        super();
        home = homeFragment2;
    }

    @Override
    public void run() {
        home.scrollView.smoothScrollTo(0, 0);
    }
}
