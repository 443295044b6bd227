/*
 * Receives the QQ SDK login callbacks for LoginActivity: success passes the response to
 * handleQqToken, an error shows the SDK's message and cancelling shows a fixed toast.
 */
package net.galsalin.android.ui.mystore;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/** Hears the QQ login: its token goes on to read the QQ profile. */
class QqLoginListener implements IUiListener {
	final LoginActivity activity;

	QqLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		// The cast throws ClassCastException if the SDK hands back anything but a JSONObject.
		activity.handleQqToken((JSONObject) response);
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
