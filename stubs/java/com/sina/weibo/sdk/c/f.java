// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry). Its classes
// keep the short names the app calls them by.
package com.sina.weibo.sdk.c;

import android.util.Log;

/** The SDK's log (LogUtil): c() logs an error. */
public class f {
	public static void c(String tag, String msg) {
		Log.e(tag, msg);
	}
}
