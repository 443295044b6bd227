/*
 * Shares the dialog's title and link to a WeChat chat with a fixed headline and the app image. It
 * sets the built content on the activity's share controller, posts to the WEIXIN platform with the
 * activity's post listener and then registers the same listener. Unlike the Moments listener, it
 * registers no platform on the config before posting.
 */
package net.galsalin.android.ui.type;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;

import net.talranor.android.R;

class WeixinShareClickListener implements View.OnClickListener {
    final ShareDialogListener owner;

    WeixinShareClickListener(ShareDialogListener d) {
        owner = d;
    }


    @Override
    public void onClick(View v) {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        //设置分享文字
        weixinContent.setShareContent(owner.title);
        //设置title
        weixinContent.setTitle("快乐购享，就在星河网店！");
        //设置分享内容跳转URL
        weixinContent.setTargetUrl(owner.shareUrl);
        //设置分享图片
        UMImage image = new UMImage(owner.owner.activity, R.drawable.mimile);
        weixinContent.setShareImage(image);
        owner.owner.activity.shareController.setShareMedia(weixinContent);
        owner.owner.activity.shareController.postShare(owner.owner.activity, SHARE_MEDIA.WEIXIN, owner.owner.activity.postListener);//第三个参数是分享的回调函数
        owner.owner.activity.shareController.registerListener(owner.owner.activity.postListener);

    }
}
