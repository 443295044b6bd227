// Stand-in for the Sina Weibo Android SDK (Weibo login; not served on a public registry).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/** Hears how a Weibo authorisation ended. */
public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onCancel();
}
