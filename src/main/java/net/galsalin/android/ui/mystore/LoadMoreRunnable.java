/*
 * Runs on the order list's UI handler after a load-more click. It advances currentPage by one, for
 * example from 2 to 3, and then reloads orders for the current order_state filter. Finally it
 * restores the load-more text in place of the progress indicator.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class LoadMoreRunnable implements Runnable {

    final LoadMoreClickListener2 clickListener;

    LoadMoreRunnable(LoadMoreClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        LoadMoreClickListener2 listener = this.clickListener;
        int page = listener.activity.currentPage;
        int nextPage = page + 1;
        listener.activity.currentPage = nextPage;
        OrderListActivity orderListActivity = this.clickListener.activity;
        String filter = this.clickListener.activity.order_state;
        orderListActivity.loadOrderList(filter);
        this.clickListener.activity.loadmoreText.setVisibility(View.VISIBLE);
        this.clickListener.activity.load_more_progress.setVisibility(View.GONE);

    }
}
