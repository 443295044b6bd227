// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry). Its classes
// keep the short names the app calls them by.
package com.sina.weibo.sdk.a;

/** A Weibo access token (the SDK's Oauth2AccessToken): b() the uid, c() the token, d() when it expires. */
public class b {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	public String b() {
		return uid;
	}

	public String c() {
		return token;
	}

	public long d() {
		return expiresTime;
	}
}
