// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.media;

/** WeChat chat share content. */
public class WeiXinShareContent extends BaseShareContent {
	public WeiXinShareContent() {
	}

	public WeiXinShareContent(UMImage image) {
		super(image);
	}
}
