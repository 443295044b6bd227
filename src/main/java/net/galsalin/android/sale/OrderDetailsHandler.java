/*
 * Turns integer message codes from background work, such as OrderDetailsLoadTask, into UI updates
 * on the order details screen: loading dialog, toast or details display.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

/**
 * Handles messages from other threads to update the display with details about the order.
 */
class OrderDetailsHandler extends Handler {
    final Sale_OrderDetails_Activity activity;

    OrderDetailsHandler(Sale_OrderDetails_Activity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 2 shows and code 1 dismisses the shared static loading dialog; the null check
            // skips both when it has not been created.
            case 2:
                if (Sale_OrderDetails_Activity.loadingDialog != null) Sale_OrderDetails_Activity.loadingDialog.show();
                break;
            case 1:
                if (Sale_OrderDetails_Activity.loadingDialog != null) Sale_OrderDetails_Activity.loadingDialog.dismiss();
                break;
            case 3:
                activity.showToast(activity.placeholder);
                break;
            case 4:
                activity.showOrderDetails();
                break;
            default:
                break;
        }
    }
}
