// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.media;

/** QZone share content. */
public class QZoneShareContent extends BaseShareContent {
}
