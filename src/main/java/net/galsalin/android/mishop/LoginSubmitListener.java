/*
 * Builds the login request from the username and password fields plus client "android", replacing
 * any earlier map, and then starts it with startLogin.
 */
package net.galsalin.android.mishop;

import android.view.View;

import java.util.HashMap;

class LoginSubmitListener implements View.OnClickListener {
	final Mishop_loginActivity activity;
	LoginSubmitListener(Mishop_loginActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		activity.requestParams = new HashMap<String, String>();// 初始化三个请求参数
		activity.requestParams.put("username",
				activity.usernameEdit.getText().toString());
		activity.requestParams.put("password",
				activity.passwordEdit.getText().toString());
		activity.requestParams.put("client",
				"android");
		// startLogin reads activity.requestParams, so the map must be filled before this call.
		activity.startLogin();
	}
}
