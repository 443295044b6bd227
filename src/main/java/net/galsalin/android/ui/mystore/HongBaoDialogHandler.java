/*
 * Handles messages for HongBao_Activity: 1 dismisses its progress dialog and 2 toasts that the
 * network is poor; other messages are ignored. HongBaoTimeoutTask sends both when a load runs too
 * long.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 弹出框
 *
 */

 class HongBaoDialogHandler extends Handler {

    final HongBao_Activity activity;

    HongBaoDialogHandler(HongBao_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 1:
                activity.progressDialog.dismiss();
                break;
            case 2:
                Toast.makeText(activity, "网络状态不太好哦，亲~~", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
