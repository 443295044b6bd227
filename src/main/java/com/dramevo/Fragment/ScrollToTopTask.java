/*
 * Smoothly scrolls the home fragment's scroll view back to its top-left corner.
 */
package com.dramevo.Fragment;

class ScrollToTopTask implements Runnable{
    final HomeFragment3 fragment;
    ScrollToTopTask(HomeFragment3 fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.scrollView.smoothScrollTo(0, 0);
    }
}
