package net.galsalin.android.ui.type;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

/** Closes the loading dialog once the sign-in page is loaded and shows its alerts as toasts. */
class QiandaoChromeClient extends WebChromeClient {
	final Qiandao_Activity activity;

	QiandaoChromeClient(Qiandao_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		result.confirm();
		return true;
	}
}
