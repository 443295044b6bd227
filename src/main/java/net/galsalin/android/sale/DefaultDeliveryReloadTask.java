/*
 * Delayed refresh step, run after the listener's delay. It empties the activity's selected company
 * ids and ends the pull-to-refresh spinner.
 */
package net.galsalin.android.sale;

class DefaultDeliveryReloadTask implements Runnable {
    final DefaultDeliveryRefreshListener task;

    DefaultDeliveryReloadTask(final DefaultDeliveryRefreshListener defaultDeliveryRefreshListener) {
        this.task = defaultDeliveryRefreshListener;
    }

    public void run() {
        task.activity.selectedIds.clear();
        task.activity.listView.onRefreshComplete();
    }
}
