// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry). Its classes
// keep the short names the app calls them by.
package com.sina.weibo.sdk.a;

import android.content.Context;

/** The app's Weibo registration: app key, redirect URL and scope (the SDK's AuthInfo). */
public class a_2 {
	public a_2(Context context, String appKey, String redirectUrl, String scope) {
	}
}
