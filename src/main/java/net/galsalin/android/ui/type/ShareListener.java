/*
 * Reacts to the end of a social share started from the first purchase step. Code 200 shows a
 * success toast and finishes the activity. Any other code is written to the log, saved through
 * LogManager, and leaves the activity open. onStart does nothing.
 */
package net.galsalin.android.ui.type;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import net.galsalin.android.ui.more.LogManager;

/**
 * 购买第一步，分享回调
 */
class ShareListener implements SnsPostListener {
    final BuyStep1Activity activity;

    ShareListener(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        if (eCode == 200) {
            Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Log.e("error", "分享错误 : error code : " + eCode);
            LogManager logManager = new LogManager(activity);
            logManager.saveLog("分享错误 : " + eCode);
        }
    }
}
