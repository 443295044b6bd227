// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry).
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app's Weibo registration: app key, redirect URL and scope. */
public class AuthInfo {
	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
	}
}
