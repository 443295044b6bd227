/*
 * Click handler in the share dialog that posts to QZone through the activity's social service. It
 * sends the cached page title as text, the cached URL as target, a fixed title and a bundled
 * image, and reports the outcome to the activity's postListener.
 */
package net.galsalin.android.ui.home;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;

import net.talranor.android.R;

class QZoneShareListener implements View.OnClickListener {
	final WebForChromeClient owner;
	QZoneShareListener(WebForChromeClient client){
		this.owner = client;
	}
	@Override
	public void onClick(View v) {
		// 设置分享到QQ空间的内容
		QZoneShareContent qzone = new QZoneShareContent();
		// 设置分享内容
		qzone.setShareContent(owner.activity.cachedTitle);
		qzone.setTargetUrl(owner.activity.cachedUrl);
		qzone.setTitle("快乐购享，就在示例网店！");
		qzone.setShareImage(new UMImage(owner.activity,
				R.drawable.mimile));
		// The content is set before postShare so that the post carries it.
		owner.activity.socialService
				.setShareMedia(qzone);
		owner.activity.socialService
				.postShare(owner.activity,
						SHARE_MEDIA.QZONE,
						owner.activity.postListener);
		owner.activity.socialService
				.registerListener(owner.activity.postListener);
	}
}
