// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.bean;

/** The share platforms the app names. */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QZONE, SINA, RENREN, DOUBAN, EMAIL, SMS, TENCENT
}
