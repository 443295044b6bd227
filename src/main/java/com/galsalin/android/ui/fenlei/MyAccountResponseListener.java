/*
 * Parses the account reply and fills the avatar, name, gender and city on the account activity, or
 * shows and logs the server's error text. The code and datas checks follow the same layering as
 * the member center handler. The loading dialog is closed after the try block on every JSON
 * outcome.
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
 class MyAccountResponseListener implements Response.Listener<String> {
	final My_account_Activity activity;

	MyAccountResponseListener(My_account_Activity activity) {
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
							My_account_Activity.showToast(error);
							LogManager manager = new LogManager(activity);
							manager.saveLog(error);
						} else {
							activity.initViews();
							// Unlike optString, get throws JSONException when a key is missing. A
							// reply lacking avator, user_name, member_sex or member_city therefore
							// stops partway through, with earlier views already set, and shows the
							// parse-error toast.
							activity.imageLoader.displayImage(
									subJson.get("avator").toString(),
									activity.avatarView,
									activity.displayOptions);
							activity.nameText.setText(subJson.get("user_name")
									.toString());
							activity.genderText.setText(subJson
									.get("member_sex").toString());
							activity.cityText.setText(subJson.get("member_city").toString());
						}
					}
				} else {
					My_account_Activity.showToast("暂无数据");
				}
			} else {
				My_account_Activity.showToast("请求失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			My_account_Activity.showToast("数据格式或解析异常");
		}
		// The raw response is logged whether or not parsing succeeded.
		Log.d("", "response -> " + response);
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}
}
