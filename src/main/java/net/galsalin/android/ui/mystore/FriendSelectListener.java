package net.galsalin.android.ui.mystore;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/** Hears the QQ profile: logs in to the mall with the QQ open id, nickname and picture. */
class FriendSelectListener implements IUiListener {
	final LoginActivity activity;

	FriendSelectListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		JSONObject json = (JSONObject) response;
		activity.loginThirdParty(LoginActivity.tencent.getQQToken().getOpenId(), json.optString("nickname"),
				json.optString("figureurl_qq_2"), "qq");
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(activity, error.errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "取消QQ登录", Toast.LENGTH_SHORT).show();
	}
}
