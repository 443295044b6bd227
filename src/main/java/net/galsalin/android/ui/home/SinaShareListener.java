/*
 * Click handler that shares the cached page to Sina Weibo. On every click it installs a Sina SSO
 * handler and sets the service-wide share text and a bundled image. It then sets Sina content
 * carrying the cached title and URL, posts it, and registers the activity's postListener for the
 * result.
 */
package net.galsalin.android.ui.home;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;

import net.talranor.android.R;

class SinaShareListener implements View.OnClickListener {
	final WebForChromeClient owner;
	SinaShareListener(WebForChromeClient client){
		this.owner = client;
	}
	@Override
	public void onClick(View v) {
		owner.activity.socialService.getConfig()
				.setSsoHandler(new SinaSsoHandler());
		owner.activity.socialService.setShareContent(owner.activity.cachedTitle);
		owner.activity.socialService.setShareMedia(new UMImage(owner.activity,
				R.drawable.mimile));
		SinaShareContent sinaContent = new SinaShareContent();

		// The cached title is set on both the service and this content object, and only this
		// object carries the target URL.
		sinaContent.setShareContent(owner.activity.cachedTitle);
		sinaContent.setTargetUrl(owner.activity.cachedUrl);
		owner.activity.socialService
				.setShareMedia(sinaContent);
		owner.activity.socialService
				.postShare(owner.activity,
						SHARE_MEDIA.SINA,
						owner.activity.postListener);
		owner.activity.socialService
				.registerListener(owner.activity.postListener);
	}
}
