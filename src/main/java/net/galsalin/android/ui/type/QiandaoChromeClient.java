package net.galsalin.android.ui.type;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the loading dialog once the sign-in page is loaded and shows its alerts as toasts: the
 * content of a bridge message ({"type":"popup","content":…}), or the plain text.
 */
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
		String text = message;
		try {
			text = new JSONObject(message).optString("content", message);
		} catch (JSONException e) {
			// a plain alert is shown as it is
		}
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
		result.confirm();
		return true;
	}
}
