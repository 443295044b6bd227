/*
 * Keeps link navigation inside the same WebView and times each page load. Every page start
 * replaces the activity's timer with a new one that runs QiandaoTimeoutTask after timeout, and a
 * finished page cancels it.
 */
package net.galsalin.android.ui.type;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

class QiandaoWebViewClient extends WebViewClient {

    final Qiandao_Activity activity;

    QiandaoWebViewClient(Qiandao_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 主界面加载完成,取消timer.
        activity.timer.cancel();
        activity.timer.purge();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cancelling the earlier timer leaves only one timeout pending per load.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        // page开始加载后使用timer计时,判断page加载时间避免过长
        activity.timer = new Timer();
        TimerTask task = new QiandaoTimeoutTask(this);
        // The 1 ms period has no effect after the first run, because the task cancels itself as
        // soon as it runs.
        activity.timer.schedule(task, activity.timeout, 1);
    }
}
