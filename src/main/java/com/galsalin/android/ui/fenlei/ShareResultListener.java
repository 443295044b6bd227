/*
 * Reports sharing through toasts: one when sharing starts, and one with the result when it
 * completes.
 */
package com.galsalin.android.ui.fenlei;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * 分享结果监听器
 * 
 */
class ShareResultListener implements SnsPostListener {
	final Goodsdetailsx_Activity activity;

	ShareResultListener(Goodsdetailsx_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Toast.makeText(activity, "开始分享", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		String showText = "";
		// Only eCode 200 counts as success; every other code produces a failure text that includes
		// the code.
		if (eCode == 200) {
			showText = "分享成功.";
		} else {
			// For -101 a suffix is set before the failure prefix is added. For example, -101 gives
			// "分享失败[-101] 没有授权", while 500 gives "分享失败[500] " with a trailing space.
			if (eCode == -101) {
				showText = "没有授权";
			}
			showText = "分享失败[" + eCode + "] " + showText;
		}
		Toast.makeText(activity, showText, Toast.LENGTH_SHORT).show();

	}
}
