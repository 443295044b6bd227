// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWebPage implements UMediaObject {
	private final String url;

	public UMWebPage(String url) {
		this.url = url;
	}
}
