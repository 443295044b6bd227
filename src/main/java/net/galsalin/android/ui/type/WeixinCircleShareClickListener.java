/*
 * Shares the dialog's title and link to WeChat Moments. Each click first registers the Moments
 * platform on the share controller's config, then builds circle content with the title as text, a
 * fixed headline, the app image and the target URL, sets it on the controller, posts it with the
 * activity's post listener and registers that listener.
 */
package net.galsalin.android.ui.type;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.UMImage;

import net.talranor.android.R;

class WeixinCircleShareClickListener implements View.OnClickListener {
    final ShareDialogListener owner;

    WeixinCircleShareClickListener(ShareDialogListener d) {
        owner = d;
    }

    @Override
    public void onClick(View arg0) {
        owner.owner.activity.shareController.getConfig().supportWXCirclePlatform(owner.owner.activity, "YOUR_WECHAT_APP_ID", "www.shop.example").addToSocialSDK();

        //分享事件的集成
        CircleShareContent circleMedia = new CircleShareContent();
        //设置分享文字
        circleMedia.setShareContent(owner.title);
        //设置分享title
        circleMedia.setTitle("快乐购享，就在星河网店！");
        //设置分享图片
        UMImage image = new UMImage(owner.owner.activity, R.drawable.mimile);
        circleMedia.setShareImage(image);
        //设置跳转url
        circleMedia.setTargetUrl(owner.shareUrl);
        // The content is set before postShare so the post carries this click's title and URL.
        owner.owner.activity.shareController.setShareMedia(circleMedia);
        owner.owner.activity.shareController.postShare(owner.owner.activity, SHARE_MEDIA.WEIXIN_CIRCLE, owner.owner.activity.postListener);
        owner.owner.activity.shareController.registerListener(owner.owner.activity.postListener);
    }
}
