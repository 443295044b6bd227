// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.sso;

/** The Sina Weibo sign-in handler. */
public class SinaSsoHandler {
}
