/*
 * Main-thread handler for the delivery order list. Code 1 dismisses and code 2 shows the static
 * loading dialog when it exists. Code 3 shows the activity's toast and ends the pull refresh, so
 * one message both reports a text and stops the spinner.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

class DeliveryOrderHandler extends Handler {
    final Sale_DeliveryOrder_Activity activity;

    DeliveryOrderHandler(Sale_DeliveryOrder_Activity sale_DeliveryOrder_Activity) {
        this.activity = sale_DeliveryOrder_Activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (Sale_DeliveryOrder_Activity.loadingDialog != null) Sale_DeliveryOrder_Activity.loadingDialog.dismiss();
                break;

            case 2:
                if (Sale_DeliveryOrder_Activity.loadingDialog != null) Sale_DeliveryOrder_Activity.loadingDialog.show();
                break;

            case 3:
                this.activity.showToast();
                this.activity.refreshListView.onRefreshComplete();
                break;

            default:
                break;
        }
    }
}
