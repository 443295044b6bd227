// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry).
package com.sina.weibo.sdk.auth;

/** A Weibo access token. */
public class Oauth2AccessToken {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}
}
