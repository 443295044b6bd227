package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

/** The login button: logs in with the name and password typed in, when both are given. */
class LoginSubmitClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String username = activity.edit_login_zhanghao.getText().toString().trim();
		String password = activity.edit_login_mima.getText().toString();
		if (username.equals("") || password.equals("")) {
			Toast.makeText(activity, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.login(username, password);
	}
}
