/*
 * Empty subclass that takes all of its callback handling from WXCallbackActivity.
 */
package net.talranor.android.wxapi;

import com.umeng.socialize.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
