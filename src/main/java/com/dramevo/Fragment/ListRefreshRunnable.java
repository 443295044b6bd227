/*
 * Ends the refresh state of the owning fragment's bbListView when run.
 */
package com.dramevo.Fragment;

class ListRefreshRunnable implements Runnable {
    final BaseLazyFragment owner;

    ListRefreshRunnable(BaseLazyFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void run() {
        owner.bbListView.onRefreshComplete();
    }
}
