/*
 * Click handler that shares the cached page to WeChat moments. On every click it adds that
 * platform to the social SDK. It then builds circle content from the cached title and URL, a fixed
 * title and a bundled image, posts it, and registers the activity's postListener for the result.
 */
package net.galsalin.android.ui.home;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.UMImage;

import net.talranor.android.R;

class WeiXinCircleShareListener implements View.OnClickListener {
	final WebForChromeClient owner;
	WeiXinCircleShareListener(WebForChromeClient client){
		this.owner = client;
	}
	@Override
	public void onClick(View v) {
		// The platform is added before the content is built and posted.
		owner.activity.socialService.getConfig()
				.supportWXCirclePlatform(owner.activity,
						"YOUR_WEIXIN_APP_ID", "www.mallsite.example").addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		// 设置分享文字
		circleMedia.setShareContent(owner.activity.cachedTitle);
		// 设置朋友圈title
		circleMedia.setTitle("快乐购享，就在示例网店！");
		circleMedia.setShareImage(new UMImage(owner.activity,
				R.drawable.mimile));
		circleMedia.setTargetUrl(owner.activity.cachedUrl);
		owner.activity.socialService
				.setShareMedia(circleMedia);
		owner.activity.socialService
				.postShare(owner.activity,
						SHARE_MEDIA.WEIXIN_CIRCLE,
						owner.activity.postListener);
		owner.activity.socialService
				.registerListener(owner.activity.postListener);
	}
}
