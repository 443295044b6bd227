/*
 * Handler for DeleteOrderListActvity that toggles its loading dialog: code 1 dismisses it, code 2
 * shows it, and other codes are ignored. The dialog is not checked for null, so the activity must
 * create it before either message arrives.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;

class DeleteOrderHandler extends Handler {

    final DeleteOrderListActvity activity;

    DeleteOrderHandler(DeleteOrderListActvity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //关闭
                activity.loadingDialog.dismiss();
                break;
            case 2:
                //打开
                activity.loadingDialog.show();
                break;
        }
    }
}
