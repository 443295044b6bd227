/*
 * Handler that shows or hides HomeActivity's progress dialog by message code: 1 dismisses it and 2
 * shows it. Any other code is ignored.
 */
package net.galsalin.android.ui.home;

import android.os.Handler;
import android.os.Message;

/**
 * 自定义 Handler 类
 */
class HomeHandler extends Handler {

    /**
     * 构造函数
     *
     * @param activity 所属的 HomeActivity
     */
    HomeHandler(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理消息
     */
    @Override
    public void handleMessage(Message msg) {
        // Messages run on the looper of the thread that created this Handler, so the dialog calls
        // happen there.
        switch (msg.what) {
            case 1:
                activity.progressDialog.dismiss();
                break;
            case 2:
                activity.progressDialog.show();
                break;
        }
    }

    final HomeActivity activity;
}
