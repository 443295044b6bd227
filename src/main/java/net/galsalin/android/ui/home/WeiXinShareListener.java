/*
 * Click handler that shares the cached page to a WeChat chat through the activity's social
 * service. It uses the cached title as text, the cached URL as target, a fixed title and a bundled
 * image. Unlike the moments listener, it adds no platform before posting; the result goes to the
 * activity's postListener.
 */
package net.galsalin.android.ui.home;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;

import net.talranor.android.R;

class WeiXinShareListener implements View.OnClickListener {
	final WebForChromeClient owner;
	WeiXinShareListener(WebForChromeClient client){
		this.owner = client;
	}
	@Override
	public void onClick(View v) {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// 设置分享文字
		weixinContent.setShareContent(owner.activity.cachedTitle);
		// 设置title
		weixinContent.setTitle("快乐购享，就在示例网店！");
		// 设置分享内容跳转URL
		weixinContent
				.setTargetUrl(owner.activity.cachedUrl);
		// 设置分享图片
		weixinContent.setShareImage(new UMImage(owner.activity,
				R.drawable.mimile));
		// The content is set before postShare so the post carries it.
		owner.activity.socialService
				.setShareMedia(weixinContent);
		owner.activity.socialService
				.postShare(owner.activity,
						SHARE_MEDIA.WEIXIN,
						owner.activity.postListener);
		owner.activity.socialService
				.registerListener(owner.activity.postListener);
	}
}
