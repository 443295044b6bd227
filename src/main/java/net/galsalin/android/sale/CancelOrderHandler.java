/*
 * Main-thread handler for the order-cancel screen. Codes 1 and 2 show and dismiss the static
 * loading dialog when it exists. Code 3 builds the cancel request from the login key, the order id
 * and the chosen reason, and passes it to submitCancel.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class CancelOrderHandler extends Handler {
    final Sale_Cancel_Activity activity;

    CancelOrderHandler(final Sale_Cancel_Activity sale_Cancel_Activity) {
        activity = sale_Cancel_Activity;
    }

    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                if (Sale_Cancel_Activity.loadingDialog != null) Sale_Cancel_Activity.loadingDialog.show();
                break;

            case 2:
                if (Sale_Cancel_Activity.loadingDialog != null) Sale_Cancel_Activity.loadingDialog.dismiss();
                break;

            case 3:
                final Map params = new HashMap<>();
                params.put("key", activity.app.getLoginKey());
                params.put("order_id", activity.orderId);
                // The reason is whatever CancelReasonListener last stored; if no box was ticked,
                // it is the activity's initial value.
                params.put("reason", activity.otherReason);
                activity.submitCancel("http://www.mall.example/sale/v1/index.php?act=store_order&op=cancle_order",
                        params);
                break;

            default:
                break;
        }
    }
}
