/*
 * Connects the store page's JavaScript to the app. Progress 100 posts message 1 to the activity's
 * handler, and alert() calls carry JSON commands that open goods details, open another store page
 * or show a toast.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import org.json.JSONException;
import org.json.JSONObject;

class StoreWebChromeClient extends WebChromeClient {
	final Goods_dianpu_Activity activity;

	StoreWebChromeClient(Goods_dianpu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		Log.e("dianpu js", message);
		try {
			// For example, an alert of {"type":"goods","goods_id":"88"} opens
			// Goodsdetailsx_Activity with goods_id "88"; a missing key reads as "". Confirming and
			// returning true marks the alert as handled.
			JSONObject jsonObject = new JSONObject(message);
			String type = jsonObject.optString("type");
			if (type.equals("goods")) {
				Intent intent = new Intent();
				intent.setClass(activity, Goodsdetailsx_Activity.class);
				intent.putExtra("goods_id", jsonObject.optString("goods_id"));
				activity.startActivity(intent);
				result.confirm();
				return true;
			} else if (type.equals("openurl")) {
				Intent intent = new Intent();
				intent.setClass(activity, Goods_dianpu_Activity.class);
				intent.putExtra("dianpu_url", jsonObject.optString("url"));
				intent.putExtra("name", jsonObject.optString("title"));
				activity.startActivity(intent);
				result.confirm();
				return true;
			} else if (type.equals("popup")) {
				Toast.makeText(activity, jsonObject.optString("content"), Toast.LENGTH_SHORT)
						.show();
				result.confirm();
				return true;
			} else {
				return false;
			}
		} catch (JSONException e) {
			// A message that is not JSON is confirmed and swallowed, so the page goes on with no
			// dialog.
			e.printStackTrace();
			result.confirm();
			return true;
		}
	}
}
