/*
 * Calls requestOrderDetail on the held Order_details_Activity each time it runs, which repeats the
 * detail request.
 */
package net.galsalin.android.ui.mystore;

/**
 * 重新加载线程
 */
class ReloadRunnable2 implements Runnable {
    final Order_details_Activity activity;

    ReloadRunnable2(Order_details_Activity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    public void run() {
        this.activity.requestOrderDetail();
    }
}
