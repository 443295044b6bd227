// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.media;

/** Sina Weibo share content. */
public class SinaShareContent extends BaseShareContent {
}
