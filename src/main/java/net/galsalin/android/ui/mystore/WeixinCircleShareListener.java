/*
 * Posts a share to the SHARE_MEDIA.WEIXIN_CIRCLE platform. It first adds that platform to the
 * social SDK config with an app id and app URL. It then builds circle content from the stored text
 * and target URL, a fixed title and a bundled image.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.UMImage;

import net.talranor.android.R;

class WeixinCircleShareListener implements View.OnClickListener {

	final SharedMoreChance chance;
	final String shareText;
	final String targetUrl;
	
	WeixinCircleShareListener(SharedMoreChance chance, String shareText, String targetUrl) {
		this.chance = chance;
		this.shareText = shareText;
		this.targetUrl = targetUrl;
	}
	
	@Override
	public void onClick(View v) {
		String appID = "YOUR_WEIXIN_APP_ID";
		String appUrl = "www.shop.example";
		// The platform is added to the SDK config on every click, before the content is set and
		// posted.
		chance.socialService.getConfig().supportWXCirclePlatform(chance, appID, appUrl).addToSocialSDK();
		CircleShareContent circleShare = new CircleShareContent();
		circleShare.setShareContent(shareText);
		circleShare.setTitle("快乐购享，就在示例商店！");
		circleShare.setShareImage(new UMImage(chance, R.drawable.mimile));
		circleShare.setTargetUrl(targetUrl);
		chance.socialService.setShareMedia(circleShare);
		chance.socialService.postShare(chance, SHARE_MEDIA.WEIXIN_CIRCLE, chance.postListener);
		chance.socialService.registerListener(chance.postListener);
	}

}
