/*
 * Runs on the Timer's thread once the timeout has passed. If the activity's progress is still
 * below 100, it sends message 1 and then message 2 to the activity's handler. It also cancels the
 * timer, so these messages go out only once.
 */
package net.galsalin.android.ui.mystore;

import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

 class HongBaoTimeoutTask extends TimerTask {

    final HongBaoWebViewClient webClient;

    HongBaoTimeoutTask(HongBaoWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void run() {
        if (webClient.activity.progress < 100) {
            Log.d("testTimeout", "timeout...........");
            Message message = new Message();
            message.what = 1;
            webClient.activity.handler.sendMessage(message);
            webClient.activity.timer.cancel();
            webClient.activity.timer.purge();
            webClient.activity.handler.sendEmptyMessage(2);
        }
    }
}
