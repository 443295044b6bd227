/*
 * Ends the list's refresh indicator; PullRefreshListener2 posts it with a delay when a pull-up
 * finds no more pages.
 */
package net.galsalin.android.sale;

class RefreshCompleteRunnable2 implements Runnable {
    final PullRefreshListener2 owner;

    RefreshCompleteRunnable2(PullRefreshListener2 pullrefreshlistener2) {
        owner = pullrefreshlistener2;
    }

    @Override
    public void run() {
        owner.activity.refreshList.onRefreshComplete();
    }
}
