/*
 * Runs the Alipay PayTask.pay call, which returns only once it has a result string, and hands that
 * string back to the activity's handler as a message.
 */
package net.galsalin.android.ui.mystore;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
    final PaySignResponseListener listener;
    final String payInfo;

    AlipayRunnable(PaySignResponseListener paySignResponseListener, String payInfo) {
        this.listener = paySignResponseListener;
        this.payInfo = payInfo;
    }

    public void run() {
        String pay = new PayTask(this.listener.activity).pay(this.payInfo, true);
        Message message = new Message();
        // A what of 1 is the only case PayResultHandler acts on.
        message.what = 1;
        message.obj = pay;
        this.listener.activity.handler.sendMessage(message);
    }
}
