/*
 * Pull-to-refresh callback for the default delivery list. It schedules DefaultDeliveryReloadTask
 * on the list view to run after 1000 ms instead of acting at once.
 */
package net.galsalin.android.sale;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DefaultDeliveryRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ListView> {
    final Sale_DefultDelivery_Activity activity;

    DefaultDeliveryRefreshListener(Sale_DefultDelivery_Activity sale_DefultDelivery_Activity) {
        this.activity = sale_DefultDelivery_Activity;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        DefaultDeliveryReloadTask task = new DefaultDeliveryReloadTask(this);
        this.activity.listView.postDelayed(task, 1000);
    }
}
