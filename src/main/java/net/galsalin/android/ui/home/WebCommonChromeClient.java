/*
 * Chrome client for WebCommonActivity that shows each JavaScript alert from the page as a toast
 * instead of a dialog. When the message parses as a DataWrapper through Gson, the toast shows its
 * data field; otherwise it shows the raw message.
 */
package net.galsalin.android.ui.home;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dramevo.model.DataWrapper;

class WebCommonChromeClient extends WebChromeClient {
	final WebCommonActivity activity;
	WebCommonChromeClient(WebCommonActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		// 下面将json转回来的对象取出来
		Gson gson = new Gson();
		try {
			DataWrapper wrapper = gson.fromJson(message, DataWrapper.class);
			// Gson returns null for an empty message, so the raw text is shown in that case.
			Toast.makeText(activity, wrapper != null ? wrapper.getData() : message, Toast.LENGTH_SHORT).show();
		} catch (JsonParseException e) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}

		// Confirming the result and returning true suppresses the default alert dialog and lets
		// the page's script continue.
		result.confirm();
		return true;
	}

}
