/*
 * Puts a timeout on HongBao_Activity's WebView loads. Each page start cancels any old timer and
 * schedules HongBaoTimeoutTask on a new one after timeoutMillis, and each page finish cancels that
 * timer. Link clicks are loaded in this same WebView because returning true tells the WebView that
 * the link is already handled.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

class HongBaoWebViewClient extends WebViewClient {

    final HongBao_Activity activity;

    HongBaoWebViewClient(HongBao_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.timer.cancel();
        activity.timer.purge();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        activity.timer.schedule(new HongBaoTimeoutTask(this), activity.timeoutMillis, 1);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
