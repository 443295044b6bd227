package net.galsalin.android.sale;

/**
 * Posted with a delay when there are no more goods to load.
 */
class RefreshCompleteRunnable implements Runnable {
    final SaleListRefreshListener listener;

    RefreshCompleteRunnable(SaleListRefreshListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.activity.pullRefreshListView.onRefreshComplete();
    }
}
