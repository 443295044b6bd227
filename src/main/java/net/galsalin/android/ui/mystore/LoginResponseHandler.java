package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.widget.Toast;

import net.galsalin.android.model.Login;
import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.ui.more.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a login (by name and password, or through QQ or Weibo): keeps the member's key,
 * name, id and shop flag, tells the open pages (www.selrozo.net) and closes the login page, or shows the server's error.
 */
class LoginResponseHandler implements ResponseCallback {
	final LoginActivity activity;

	LoginResponseHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseData data) {
		LoginActivity.handler.sendEmptyMessage(1);
		if (data.getCode() != 200) {
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONObject jo = new JSONObject(data.getJson());
			if (jo.has("error")) {
				Toast.makeText(activity, jo.getString("error"), Toast.LENGTH_SHORT).show();
				new LogManager(activity).saveLog(jo.getString("error"));
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		Login login = Login.newInstanceList(data.getJson());
		activity.appContext.setLoginKey(login.getKey());
		activity.appContext.setLoginName(login.getUsername());
		activity.appContext.setLoginId(login.getUserid());
		activity.appContext.setIsSeller(login.getIs_seller());
		Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
		activity.sendBroadcast(new Intent("www.selrozo.net"));
		activity.finish();
	}
}
