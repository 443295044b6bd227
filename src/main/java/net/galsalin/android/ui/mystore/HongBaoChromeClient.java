package net.galsalin.android.ui.mystore;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Closes the red-packet page's loading dialog once the page has fully loaded. */
class HongBaoChromeClient extends WebChromeClient {
	final HongBao_Activity activity;

	HongBaoChromeClient(HongBao_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progress = newProgress;
		if (newProgress == 100) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
