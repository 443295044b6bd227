/*
 * Smoothly scrolls the activity's scroll view back to its top-left origin when run.
 */
package com.dramevo.Fragment;

class ScrollToTopRunnable2 implements Runnable {
    final MIFinancialActivity owner;

    ScrollToTopRunnable2(MIFinancialActivity mifinancialactivity) {
        owner = mifinancialactivity;
    }

    public void run() {
        owner.scrollView.smoothScrollTo(0, 0);
    }
}
