// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.controller;

/** Hands out a share service. */
public class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService();
	}
}
