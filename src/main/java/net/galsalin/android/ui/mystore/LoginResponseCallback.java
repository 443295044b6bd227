/*
 * Finishes a login started on the registration screen. On a 200 reply it stores the login key,
 * user name and keep-login flag in the application object, broadcasts an intent and closes the
 * activity. Every path ends by sending message 1 to the activity's handler, which dismisses the
 * loading dialog.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.widget.Toast;

import net.galsalin.android.model.Login;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback implements ResponseCallback {
	final RegistActivity activity;
	final boolean keepLogin;

	LoginResponseCallback(RegistActivity activity, boolean keepLogin) {
		this.activity = activity;
		this.keepLogin = keepLogin;
	}

	@Override
	public void onResponse(ResponseData data) {
		if (data.getCode() == 200) {
			String returnStr = data.getJson();
			JSONObject jo;
			try {
				jo = new JSONObject(returnStr);
				// getString throws when the reply has no error key, so a successful reply leaves
				// through the catch and reaches the login code below.
				String error = jo.getString("error");
				if (error != null) {
					Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
					activity.handler.sendEmptyMessage(1);
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Login login = Login.newInstanceList(returnStr);
			activity.app.setLoginKey(login.getKey());
			activity.app.setLoginName(login.getUsername());
			activity.app.setCheckLogin(keepLogin);
			Intent intent = new Intent("www.selrozo.net");
			activity.sendBroadcast(intent);
			activity.finish();
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(1);
			activity.showToast("数据加载失败，请稍后重试");
		}
	}
};
