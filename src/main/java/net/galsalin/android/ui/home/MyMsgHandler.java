/*
 * Drives MyMsgActivity's loading UI from messages. Message 1 stops refreshLayout's refresh
 * indicator and dismisses the loading dialog, message 2 shows the dialog, and any other code is
 * ignored.
 */
package net.galsalin.android.ui.home;

import android.os.Handler;
import android.os.Message;

class MyMsgHandler extends Handler {
    final MyMsgActivity activity;

    MyMsgHandler(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.refreshLayout.setRefreshing(false);
                activity.loadingDialog.dismiss();
                break;
            case 2:
                activity.loadingDialog.show();
                break;
        }
    }

}
