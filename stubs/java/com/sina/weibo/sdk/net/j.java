// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry). Its classes
// keep the short names the app calls them by.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** A Weibo request's parameters (the SDK's WeiboParameters). */
public class j {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void a(String key, String value) {
		params.put(key, value);
	}
}
