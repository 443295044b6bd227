/*
 * Delayed step of the order-list load-more. It advances DeleteOrderListActvity.curPage by one and
 * requests the list, then shows the footer text again and hides its progress bar.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class ReloadRunnable implements Runnable {

    final ShowListClickListener clickListener;

    ReloadRunnable(ShowListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.curPage += 1;
        clickListener.activity.requestOrderList();
        clickListener.activity.loadMoreText.setVisibility(View.VISIBLE);
        clickListener.activity.loadMoreProgress.setVisibility(View.GONE);
    }
}
