/*
 * Handles the activity's UI messages on the handler's looper. Message 1 dismisses the loading
 * dialog and message 2 shows a poor-network toast; QiandaoTimeoutTask sends both, in that order,
 * when a page load times out.
 */
package net.galsalin.android.ui.type;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class QiandaoHandler extends Handler {

    final Qiandao_Activity activity;

    QiandaoHandler(Qiandao_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.loadingDialog.dismiss();
                break;
            case 2:
                Toast.makeText(activity, "网络状态不太好哦，亲~~", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
