/*
 * Post listener for the share dialog. A status code of 200 calls WebForActivity.shareMoney with
 * the cached URL, key and loadState, then shows a success toast. Any other code is logged to
 * logcat and saved through LogManager.
 */
package net.galsalin.android.ui.home;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import net.galsalin.android.ui.more.LogManager;

class ShareResultListener implements SnsPostListener {
	final WebForActivity activity;

	ShareResultListener(WebForActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode,
			SocializeEntity entity) {
		if (stCode == 200) {
			// 分享成功获取奖励
			activity.shareMoney(activity.cachedUrl, activity.cachedKey, activity.loadState+"");
			Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
		} else {
			Log.e("error", "分享错误 : error code : " + stCode);
			new LogManager(activity).saveLog("分享错误 : " + stCode);
		}
	}
}
