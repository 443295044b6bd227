/*
 * Reports page loading to the web screen. When progress reaches 100, it sends empty message 1 to
 * the activity's static handler.
 */
package net.galsalin.android.ui.mystore;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

	final MoviceWebActivity activity;

	ProgressChromeClient(MoviceWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView webView, int progress) {
		if (progress == 100)
			MoviceWebActivity.handler.sendEmptyMessage(1);

	}

}
