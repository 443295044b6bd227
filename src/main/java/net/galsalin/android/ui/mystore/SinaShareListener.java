/*
 * Posts a share to the SHARE_MEDIA.SINA platform through SharedMoreChance's social service, after
 * first setting a Sina single-sign-on handler on the service config.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;

import net.talranor.android.R;

class SinaShareListener implements View.OnClickListener {

	final SharedMoreChance chance;
	final String shareText;
	final String targetUrl;
	
	SinaShareListener(SharedMoreChance chance, String shareText, String targetUrl) {
		this.chance = chance;
		this.shareText = shareText;
		this.targetUrl = targetUrl;
	}

	@Override
	public void onClick(View v) {
		chance.socialService.getConfig().setSsoHandler(new SinaSsoHandler());
		// Text and image are set on the service itself. After that, the Sina content object
		// carrying the target URL is set as the share media before posting.
		chance.socialService.setShareContent(shareText);
		chance.socialService.setShareMedia(new UMImage(chance, R.drawable.mimile));
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareContent(shareText);
		sinaContent.setTargetUrl(targetUrl);
		chance.socialService.setShareMedia(sinaContent);
		chance.socialService.postShare(chance, SHARE_MEDIA.SINA, chance.postListener);
		chance.socialService.registerListener(chance.postListener);
	}

}
