/*
 * Handles the registration reply. An error field is shown, saved with LogManager and ends the
 * wait. A non-empty key means success and logs the new user in with the same username and password
 * and with keep-login set.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;
import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

class RegistResultCallback implements ResponseCallback {
	final RegistActivity activity;
	final String username;
	final String password;

	RegistResultCallback(RegistActivity activity, String username,
			String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String returnString = data.getJson();
			Log.i("regiester result", returnString);
			JSONObject jo;
			try {
				jo = new JSONObject(returnString);
				if (jo.has("error")) {
					Toast.makeText(activity, jo.getString("error"),
							Toast.LENGTH_SHORT).show();
					LogManager logManager = new LogManager(activity);
					logManager.saveLog(jo.getString("error"));
					activity.handler.sendEmptyMessage(1);
				} else {
					// A missing key throws and shows the load-failure toast; an empty key shows
					// nothing and only dismisses the dialog.
					String key = (String) jo.get("key");
					if (!key.equals("")) {
						activity.showToast("注册成功！");
						activity.loginRequest(username, password, true);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showToast("数据加载失败，请稍后重试");
			}
			// Reached after each parsed outcome, so the error case sends message 1 twice.
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.showToast("数据加载失败，请稍后重试");
			activity.handler.sendEmptyMessage(1);
		}
	}
}
