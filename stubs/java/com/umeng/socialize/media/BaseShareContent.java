// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.media;

/** One platform's share content. */
public class BaseShareContent implements UMediaObject {
	private String shareContent;
	private String title;
	private String targetUrl;
	private UMImage shareImage;

	public BaseShareContent() {
	}

	public BaseShareContent(UMImage image) {
		shareImage = image;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}

	public void setShareImage(UMImage image) {
		shareImage = image;
	}
}
