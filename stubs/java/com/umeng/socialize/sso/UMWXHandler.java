// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.sso;

/** The WeChat handler; its setup does nothing. */
public class UMWXHandler {
	public void setWXTitle(String title) {
	}

	public void setCircleTitle(String title) {
	}

	public void addToSocialSDK() {
	}
}
