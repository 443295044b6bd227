package net.galsalin.android.ui.type;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Opens the links of the goods body page in the same WebView. */
class GoodsPictureWebViewClient extends WebViewClient {
	final GoodsPictureFragment fragment;

	GoodsPictureWebViewClient(GoodsPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
