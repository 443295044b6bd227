/*
 * Web view client that keeps navigation inside the WebView and times page loads. onPageStarted
 * replaces the activity's timer with one that runs ProgressTimeoutTask after timeoutMillis, and
 * onPageFinished cancels that timer and dismisses the loading dialog.
 */
package net.galsalin.android.ui.home;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

class WebForViewClient extends WebViewClient {
	final WebForActivity activity;
	WebForViewClient(WebForActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);
		return true;
	}

	@Override
	// 页面加载完成时
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.timer.cancel();
		activity.timer.purge();
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	// 页面开始加载时
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Any earlier timer is cancelled first, so only the latest page's timeout can fire.
		if (activity.timer != null) {
			activity.timer.cancel();
		}
		activity.timer = new Timer();
		ProgressTimeoutTask task = new ProgressTimeoutTask(this);
		// After its first run, the task repeats every 1 ms until it is cancelled.
		activity.timer.schedule(task, activity.timeoutMillis, 1);

	}
}
