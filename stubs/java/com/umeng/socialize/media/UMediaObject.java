// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.media;

/** Anything the share service can be given. */
public interface UMediaObject {
}
