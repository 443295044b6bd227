/*
 * Keeps every link inside the same WebView and guards each page load with a timeout timer that
 * onPageFinished cancels.
 */
package net.galsalin.android.ui.type;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

class StoreWebViewClient extends WebViewClient {
	final Goods_dianpu_Activity activity;

	StoreWebViewClient(Goods_dianpu_Activity activity) {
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
		activity.timer.cancel();
		activity.timer.purge();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (activity.timer != null) {
			activity.timer.cancel();
		}
		// Each page start replaces the timer: LoadTimeoutTask runs after intervalTime ms and
		// cancels itself on its first run, so the 1 ms period never repeats it.
		activity.timer = new Timer();
		TimerTask task = new LoadTimeoutTask(this);
		activity.timer.schedule(task, activity.intervalTime, 1);
	}
}
