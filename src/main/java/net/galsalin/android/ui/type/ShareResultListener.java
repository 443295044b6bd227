/*
 * Share SDK callback that toasts when sharing starts and when it ends. Code 200 means success; any
 * other code shows a failure toast containing the code.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareResultListener implements SnsPostListener {

	final Goodsxiangxi_Activity	activity;

	ShareResultListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		if (eCode == 200) {
			Toast.makeText(activity, "分享成功.", Toast.LENGTH_SHORT)
					.show();
		} else {
			String eMsg = "";
			if (eCode == -101) {
				eMsg = "没有授权";
			}
			// For example, eCode -101 yields "分享失败[-101] 没有授权", while other failure codes leave
			// the note empty.
			Toast.makeText(activity,
					"分享失败[" + eCode + "] " + eMsg, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onStart() {
		Toast.makeText(activity, "开始分享", Toast.LENGTH_SHORT).show();
	}

}
