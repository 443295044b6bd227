/*
 * Selection callback that toggles a company id in the activity's selected list. An id already
 * present is removed, and a new one is appended.
 */
package net.galsalin.android.sale;

class DefaultDeliverySelectListener implements StringCallback {
    final DefaultDeliveryLoadTask task;

    DefaultDeliverySelectListener(final DefaultDeliveryLoadTask defaultDeliveryLoadTask) {
        this.task = defaultDeliveryLoadTask;
    }

    public void onResult(final String id) {
        if (this.task.activity.selectedIds.contains(id)) {
            this.task.activity.selectedIds.remove(id);
            return;
        }
        this.task.activity.selectedIds.add(id);
    }
}
