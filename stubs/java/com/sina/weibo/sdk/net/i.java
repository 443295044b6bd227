// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry). Its classes
// keep the short names the app calls them by.
package com.sina.weibo.sdk.net;

/** Hears a Weibo request's answer (the SDK's RequestListener). */
public interface i {
}
