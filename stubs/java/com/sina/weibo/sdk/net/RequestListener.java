// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry).
package com.sina.weibo.sdk.net;

/** Hears a Weibo request's answer. */
public interface RequestListener {
}
