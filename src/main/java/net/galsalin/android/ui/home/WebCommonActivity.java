/*
 * Reads title and url from the intent's extras, shows the title, and loads the url in a WebView
 * with JavaScript on and its own view and chrome clients.
 */
package net.galsalin.android.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import net.talranor.android.R;

/** A plain web page: loads the bundle's "url" under its "title"; the page's alerts are toasts. */
public class WebCommonActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webcommon);
		// getExtras returns null when the caller sent no extras, so callers must supply both the
		// title and url keys.
		Bundle bundle = getIntent().getExtras();
		((TextView) findViewById(R.id.web_title)).setText(bundle.getString("title"));
		findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebCommonViewClient(this));
		webView.setWebChromeClient(new WebCommonChromeClient(this));
		webView.loadUrl(bundle.getString("url"));
	}
}
