// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.view;

import android.app.Activity;

/** The screen WeChat returns to. */
public class WXCallbackActivity extends Activity {
}
