/*
 * Main-thread handler for the freight screen. Code 1 dismisses and code 2 shows the static loading
 * dialog. Code 3 toasts whatever successMessage holds, which also carries error texts.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

class FreightHandler extends Handler {
    final Sale_Change_Freight_Activity activity;

    FreightHandler(Sale_Change_Freight_Activity sale_Change_Freight_Activity) {
        activity = sale_Change_Freight_Activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Sale_Change_Freight_Activity.loadingDialog.dismiss();
                break;

            case 2:
                Sale_Change_Freight_Activity.loadingDialog.show();
                break;

            case 3:
                activity.showToast(activity.successMessage);
                break;

            default:
                break;
        }
    }
}
