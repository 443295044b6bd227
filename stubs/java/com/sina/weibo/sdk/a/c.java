// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry). Its classes
// keep the short names the app calls them by.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

/** Hears how a Weibo authorisation ended (the SDK's WeiboAuthListener). */
public interface c {
	void onComplete(Bundle values);

	void onCancel();
}
