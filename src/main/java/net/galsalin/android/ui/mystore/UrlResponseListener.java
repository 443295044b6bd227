/*
 * Loads the page address supplied by the server into the web screen. On HTTP 200 with result equal
 * to 1, it stores url in pageUrl and loads it into the WebView. Any other result or status code,
 * or a JSON error, leaves the page unchanged.
 */
package net.galsalin.android.ui.mystore;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UrlResponseListener implements ResponseCallback {

	final MoviceWebActivity activity;

	UrlResponseListener(MoviceWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData responseData) {
		if (responseData.getCode() == 200) {
			String json = responseData.getJson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				String result = jsonObject.getString("result");
				if (result.equals("1")) {
					this.activity.pageUrl = jsonObject.getString("url");
					this.activity.webView.loadUrl(this.activity.pageUrl);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
