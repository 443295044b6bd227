// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry).
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** A Weibo request's parameters. */
public class WeiboParameters {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}
}
