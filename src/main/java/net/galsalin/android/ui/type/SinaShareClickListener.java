/*
 * Shares the dialog's title and link to Sina Weibo through the activity's share controller, first
 * installing a Sina SSO handler in its config. It sets the title as share text and the app image
 * as media, then sets Sina content carrying the title and target URL before posting with the
 * activity's post listener and registering that listener.
 */
package net.galsalin.android.ui.type;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;

import net.talranor.android.R;

class SinaShareClickListener implements View.OnClickListener {
    final ShareDialogListener owner;

    SinaShareClickListener(ShareDialogListener d) {
        owner = d;
    }

    @Override
    public void onClick(View arg0) {
        owner.owner.activity.shareController.getConfig().setSsoHandler(new SinaSsoHandler());
        owner.owner.activity.shareController.setShareContent(owner.title);
        owner.owner.activity.shareController.setShareMedia(new UMImage(owner.owner.activity, R.drawable.mimile));
        // The Sina content carries the target URL, which the generic text and image set above do
        // not include.
        SinaShareContent sinaContent = new SinaShareContent();
        //设置分享文字
        sinaContent.setShareContent(owner.title);
        //设置跳转的目标链接
        sinaContent.setTargetUrl(owner.shareUrl);
        owner.owner.activity.shareController.setShareMedia(sinaContent);
        owner.owner.activity.shareController.postShare(owner.owner.activity, SHARE_MEDIA.SINA, owner.owner.activity.postListener);
        owner.owner.activity.shareController.registerListener(owner.owner.activity.postListener);
    }
}
