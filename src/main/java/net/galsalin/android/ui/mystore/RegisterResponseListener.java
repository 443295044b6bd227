/*
 * Parses the registration server reply. When code is 200 and datas has no error key, registration
 * succeeded: it toasts and closes the screen. An error in datas is toasted and saved through
 * LogManager. Other codes, a missing code or unparseable JSON each show a failure toast.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;

import com.android.volley.Response;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseListener implements Response.Listener<String> {

	final Mobile_phone_registeredActivity activity;

	RegisterResponseListener(Mobile_phone_registeredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {

		activity.logMessage(response);

		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("code")) {
				if (jsonObject.optString("code").equals("200")) {
					// If code is 200 but datas is missing, nothing is shown.
					if (jsonObject.has("datas")) {
						// datas is read as a string and parsed again, so it parses whether it
						// arrives as a nested object or as a JSON-encoded string.
						JSONObject dataObject = new JSONObject(
								jsonObject.optString("datas"));
						if (dataObject.has("error")) {
							String error = dataObject.optString("error");
							Mobile_phone_registeredActivity.showToast(error);
							new LogManager(activity).saveLog(error);
						} else {
							Mobile_phone_registeredActivity.showToast("注册成功");
							activity.finish();
						}
					}
				} else {

					Mobile_phone_registeredActivity.showToast("暂无数据");
				}

			} else {
				Mobile_phone_registeredActivity.showToast("请求失败");

			}

		} catch (JSONException e) {
			e.printStackTrace();
			Mobile_phone_registeredActivity.showToast("数据格式或解析异常");
		}

		Log.d("", "response -> " + response);
	}
}
