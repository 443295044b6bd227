// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Weibo single sign-on. No Weibo client can be reached here, so an
 * authorisation is one the user cancels.
 */
public class SsoHandler {
	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	/** The listener hears onCancel. */
	public void authorize(WeiboAuthListener listener) {
		listener.onCancel();
	}

	/** No Weibo client answers, so there is nothing to read. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
