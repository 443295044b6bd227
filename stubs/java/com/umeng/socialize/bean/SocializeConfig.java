// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;

/** The share service's settings. No share panel opens here, so the platform settings change nothing. */
public class SocializeConfig {
	public void removePlatform(SHARE_MEDIA... platforms) {
	}

	public UMWXHandler supportWXPlatform(Context context, String appId, String contentUrl) {
		return new UMWXHandler();
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String contentUrl) {
		return new UMWXHandler();
	}

	public void setSsoHandler(SinaSsoHandler handler) {
	}
}
