// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.bean;

/** The share entity a listener is handed. */
public class SocializeEntity {
}
