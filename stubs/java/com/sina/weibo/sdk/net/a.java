// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry). Its classes
// keep the short names the app calls them by.
package com.sina.weibo.sdk.net;

import android.content.Context;

/** Runs Weibo API requests (the SDK's AsyncWeiboRunner). No Weibo server can be reached here: nothing is sent. */
public class a {
	public a(Context context) {
	}

	public void a(String url, j params, String httpMethod, i listener) {
	}
}
