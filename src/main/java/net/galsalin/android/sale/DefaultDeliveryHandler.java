/*
 * Main-thread handler for the default delivery screen. Here the codes run opposite to the sibling
 * handlers: code 1 dismisses and code 2 shows the static loading dialog, each when it exists. Code
 * 3 shows the activity's pending message.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

class DefaultDeliveryHandler extends Handler {
    final Sale_DefultDelivery_Activity activity;

    DefaultDeliveryHandler(final Sale_DefultDelivery_Activity sale_DefultDelivery_Activity) {
        this.activity = sale_DefultDelivery_Activity;
    }

    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                if (Sale_DefultDelivery_Activity.loadingDialog != null) Sale_DefultDelivery_Activity.loadingDialog.dismiss();
                break;

            case 2:
                if (Sale_DefultDelivery_Activity.loadingDialog != null) Sale_DefultDelivery_Activity.loadingDialog.show();
                break;

            case 3:
                activity.showMessage();
                break;

            default:
        }
    }
}
