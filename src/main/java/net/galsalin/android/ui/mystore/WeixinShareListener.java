/*
 * Posts a share to the SHARE_MEDIA.WEIXIN platform through SharedMoreChance's social service. It
 * uses the stored text and target URL, a fixed title and a bundled image, and results go to
 * chance.postListener.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;

import net.talranor.android.R;

class WeixinShareListener implements View.OnClickListener {

	final SharedMoreChance chance;
	final String shareText;
	final String targetUrl;
	
	WeixinShareListener(SharedMoreChance chance, String shareText, String targetUrl) {
		this.chance = chance;
		this.shareText = shareText;
		this.targetUrl = targetUrl;
	}

	@Override
	public void onClick(View v) {
		// Unlike the circle listener, this one adds no platform to the SDK config before posting.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareText);
		weixinContent.setTitle("快乐购享，就在示例商店！");
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareImage(new UMImage(chance, R.drawable.mimile));
		chance.socialService.setShareMedia(weixinContent);
		chance.socialService.postShare(chance, SHARE_MEDIA.WEIXIN, chance.postListener);
		chance.socialService.registerListener(chance.postListener);
	}

}
