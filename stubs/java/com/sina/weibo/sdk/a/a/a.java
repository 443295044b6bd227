// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry). Its classes
// keep the short names the app calls them by.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.c;

/**
 * Weibo single sign-on (the SDK's SsoHandler). No Weibo client can be reached here, so an
 * authorisation is one the user cancels.
 */
public class a {
	public a(Activity activity, a_2 authInfo) {
	}

	/** authorize: the listener hears onCancel. */
	public void a(c listener) {
		listener.onCancel();
	}

	/** authorizeCallBack: no Weibo client answers, so there is nothing to read. */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
