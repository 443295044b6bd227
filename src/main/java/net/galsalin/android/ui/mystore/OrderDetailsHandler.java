/*
 * Receives result codes for the order detail screen on the handler's thread. Every message first
 * closes the loading dialog. Code 200 then renders the loaded data through fillViews, and 600
 * toasts the activity's errorMessage. Codes 2, 3 and 500 each show a short toast.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息句柄
 */
class OrderDetailsHandler extends Handler {

    OrderDetailsHandler(Order_details_Activity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (null != this.activity.loadingDialog) {
            this.activity.loadingDialog.dismiss();
        }
        // A code outside these five only dismisses the dialog.
        switch (message.what) {
            case 2:
                Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
                break;
            case 200:
                this.activity.fillViews();
                break;
            case 500:
                Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
                break;
            case 600:
                Toast.makeText(this.activity, this.activity.errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    final Order_details_Activity activity;
}
