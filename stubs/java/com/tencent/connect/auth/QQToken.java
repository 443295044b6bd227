// Stand-in for the Tencent QQ open SDK (QQ login; not served on a public registry).
package com.tencent.connect.auth;

/** The QQ session: access token and open id. */
public class QQToken {
	private String accessToken;
	private String openId;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
