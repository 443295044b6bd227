/*
 * Posts a share to the SHARE_MEDIA.QZONE platform through the social service held by
 * SharedMoreChance. It uses the text and target URL fixed at construction, plus a fixed title and
 * a bundled image.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;

import net.talranor.android.R;

class QZoneShareListener implements View.OnClickListener {

	final SharedMoreChance chance;
	final String shareText;
	final String targetUrl;
	
	QZoneShareListener(SharedMoreChance chance, String shareText, String targetUrl) {
		this.chance = chance;
		this.shareText = shareText;
		this.targetUrl = targetUrl;
	}
	
	@Override
	public void onClick(View v) {
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(shareText);
		qzone.setTargetUrl(targetUrl);
		qzone.setTitle("快乐购享，就在示例商店！");
		qzone.setShareImage(new UMImage(chance, R.drawable.mimile));
		// The content is set on the service before postShare, so the post carries this title,
		// text, URL and image.
		chance.socialService.setShareMedia(qzone);
		chance.socialService.postShare(chance, SHARE_MEDIA.QZONE, chance.postListener);
		chance.socialService.registerListener(chance.postListener);
	}

}
