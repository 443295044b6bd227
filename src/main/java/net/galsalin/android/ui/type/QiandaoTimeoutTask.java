package net.galsalin.android.ui.type;

import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

class QiandaoTimeoutTask extends TimerTask {

    final QiandaoWebViewClient client;

    QiandaoTimeoutTask(QiandaoWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // This runs once on the timer thread, so the WebView is checked on the UI thread. At
        // progress 100 it does nothing, and onPageFinished cancels the timer.
        cancel();
        client.activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
        if (client.activity.webView.getProgress() < 100) {
            Log.d("testTimeout", "timeout...........");
            // 告诉handler用户主界面加载超时,handler收到消息后提示用户并隐藏loading 界面dialog
            Message msg = new Message();
            msg.what = 1;
            client.activity.handler.sendMessage(msg);
            client.activity.timer.cancel();
            client.activity.timer.purge();
            client.activity.handler.sendEmptyMessage(2);
        }
        }
        });
    }
}
