package net.galsalin.android.ui.mystore;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

/** The Weibo button: authorises with Weibo, then logs in to the mall with the Weibo uid and token. */
class SinaLoginClickListener implements View.OnClickListener, WeiboAuthListener {
	final LoginActivity activity;

	SinaLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mSsoHandler.authorize(this);
	}

	@Override
	public void onComplete(Bundle values) {
		activity.loginThirdParty(values.getString("uid"), values.getString("userName"), values.getString("access_token"), "sina");
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "取消微博登录", Toast.LENGTH_SHORT).show();
	}
}
