/*
 * Puts a timeout on page loads in the web screen. Each page start replaces the activity's timer
 * with a new one that runs a LoadTimeoutTask after timeoutMillis, and each page finish cancels it.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

class TimeoutWebViewClient extends WebViewClient {

	final MoviceWebActivity activity;

	TimeoutWebViewClient(MoviceWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);

		this.activity.timer.cancel();
		this.activity.timer.purge();
	}

	@Override
	public void onPageStarted(WebView webView, String url,
			Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
		// Cancelling the previous timer stops an earlier load's timeout from firing during a new
		// navigation.
		if (this.activity.timer != null) {
			this.activity.timer.cancel();
		}

		this.activity.timer = new Timer();
		LoadTimeoutTask task = new LoadTimeoutTask(this);
		// The 1 ms period makes this a repeating schedule; LoadTimeoutTask cancels itself on its
		// first run.
		this.activity.timer.schedule(task, this.activity.timeoutMillis, 1);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView,
			String url) {

		// Returning true after loadUrl keeps every link inside this WebView.
		webView.loadUrl(url);
		return true;

	}

}
