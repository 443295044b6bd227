// Stand-in for the Tencent QQ open SDK (QQ login; not served on a public registry).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

/** Reads the QQ user's profile. No QQ server can be reached here, so the user cancels. */
public class UserInfo {
	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(com.tencent.tauth.IUiListener listener) {
		listener.onCancel();
	}
}
