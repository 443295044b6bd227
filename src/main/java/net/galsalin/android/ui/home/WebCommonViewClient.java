/*
 * Keeps every link the page follows inside the same WebView by loading it there and reporting the
 * URL as handled.
 */
package net.galsalin.android.ui.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebCommonViewClient extends WebViewClient {
	final WebCommonActivity activity;
	WebCommonViewClient(WebCommonActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
