/*
 * Turns the Alipay result message into navigation for the payment screen. Only what 1, as posted
 * by AlipayRunnable, is handled. A status of "9000" continues to requestYiyuanOffer, "8000" shows
 * a pending notice, and any other status shows a failure notice. Both notices lead back to the
 * order list.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

/**
 * 支付宝支付消息句柄
 */
class PayResultHandler extends Handler {

    PayResultHandler(PayMentWebAcivity payMentWebAcivity) {
        this.activity = payMentWebAcivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The status string is taken from the pay result text carried in message.obj.
                String resultStatus = new com.alipay.sdk.g.a.a((String) message.obj).a();
                if (TextUtils.equals(resultStatus, "9000")) {
                    // This returns before the progress dialog is dismissed, so the dialog is still
                    // showing when requestYiyuanOffer runs.
                    this.activity.requestYiyuanOffer();
                    return;
                }
                this.activity.progressDialog.dismiss();
                if (TextUtils.equals(resultStatus, "8000")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle("");
                    builder.setMessage("支付结果确定中，请您稍后再查看，谢谢！");
                    builder.setInverseBackgroundForced(true);
                    builder.setNegativeButton("确定", new PayPendingDialogListener(this));
                    builder.create().show();
                    return;
                }
                // The raw result is logged only on this failure path.
                Log.e("result", message.obj + "");
                this.activity.progressDialog.dismiss();
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
                builder2.setTitle("");
                builder2.setMessage("支付失败");
                builder2.setInverseBackgroundForced(true);
                builder2.setNegativeButton("确定", new PayErrorDialogListener(this));
                builder2.create().show();
                return;
            default:
                return;
        }
    }

    final PayMentWebAcivity activity;
}
