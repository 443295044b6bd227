/*
 * Shares the dialog's title and link to QZone with a fixed headline and the app's drawable image.
 * It builds the content, sets it on the activity's share controller, posts it with the activity's
 * post listener, then registers that listener on the controller.
 */
package net.galsalin.android.ui.type;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;

import net.talranor.android.R;

class QZoneShareClickListener implements View.OnClickListener {
    final ShareDialogListener owner;

    QZoneShareClickListener(ShareDialogListener d) {
        owner = d;
    }

    @Override
    public void onClick(View arg0) {

        QZoneShareContent qzone = new QZoneShareContent();
        //设置分享文字
        qzone.setShareContent(owner.title);
        //设置点击消息的跳转URL
        qzone.setTargetUrl(owner.shareUrl);
        //设置分享内容的标题
        qzone.setTitle("快乐购享，就在星河网店！");
        //设置分享图片
        UMImage image = new UMImage(owner.owner.activity, R.drawable.mimile);
        qzone.setShareImage(image);
        // The same controller and post listener are used by all four share listeners, reached
        // through the dialog listener's owner.
        owner.owner.activity.shareController.setShareMedia(qzone);
        owner.owner.activity.shareController.postShare(owner.owner.activity, SHARE_MEDIA.QZONE, owner.owner.activity.postListener);//第三个参数是分享的回调函数
        owner.owner.activity.shareController.registerListener(owner.owner.activity.postListener);
    }
}
