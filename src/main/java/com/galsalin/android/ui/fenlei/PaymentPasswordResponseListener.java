/*
 * Handles the reply to a payment password request. A 200 code with datas and no error shows a
 * success toast and finishes the activity. An error inside datas is shown and saved through
 * LogManager. The loading dialog is dismissed and cleared after the try block.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;

import com.android.volley.Response;

import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求成功监听
 * 
 * 
 */
class PaymentPasswordResponseListener implements Response.Listener<String> {
	final Payment_password_Activity activity;

	PaymentPasswordResponseListener(Payment_password_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.has("code")) {
				String code = json.optString("code");
				if (code.equals("200")) {
					if (json.has("datas")) {
						JSONObject subJson = new JSONObject(json
								.optString("datas"));
						if (subJson.has("error")) {
							String error = subJson.optString("error");
							Payment_password_Activity.showToast(error);
							LogManager manager = new LogManager(activity);
							manager.saveLog(error);
						} else {
							Payment_password_Activity.showToast("设置成功");
							// finish runs before the dialog is dismissed below; the dismissal
							// still happens, because the code after the try block runs in every
							// JSON outcome.
							activity.finish();
						}
					}
				} else {
					// Any code other than "200" shows 暂无数据, and a reply without a code key shows
					// 请求失败.
					Payment_password_Activity.showToast("暂无数据");
				}
			} else {
				Payment_password_Activity.showToast("请求失败");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Payment_password_Activity.showToast("数据格式或解析异常");
		}
		Log.d("", "response -> " + response);
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}
}
