/*
 * Main-thread handler for the sale home screen, keyed by message code. Codes 1 and 2 show and
 * dismiss the static loading dialog when it exists, and code 3 runs the activity's refresh task on
 * a new thread. Codes 100 and 300 toast the message text when it is non-empty, and code 200 passes
 * a JSON reply to updateUserStats.
 */
package net.galsalin.android.sale;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CActivityHandler extends Handler {
    final Sale_C_Acitivity activity;

    CActivityHandler(final Sale_C_Acitivity sale_C_Acitivity) {
        this.activity = sale_C_Acitivity;
    }

    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                if (Sale_C_Acitivity.loadingDialog != null) Sale_C_Acitivity.loadingDialog.show();
                break;

            case 2:
                if (Sale_C_Acitivity.loadingDialog != null) Sale_C_Acitivity.loadingDialog.dismiss();
                break;

            case 3:
                new Thread(this.activity.refreshTask).start();
                break;

            case 100:
                // For codes 100 and 300, msg.obj must be non-null, since toString is called on it
                // before the empty check.
                final String toastText = msg.obj.toString();
                if (!TextUtils.isEmpty((CharSequence) toastText)) {
                    this.activity.showToast(toastText);
                }
                break;

            case 200:
                final JSONObject json = (JSONObject) msg.obj;
                try {
                    final int code = this.activity.updateUserStats(json);
                    // A code of 200 returns quietly. Any other code, or a JSON error, shows the
                    // same connection-error toast.
                    if (code == 200) return;

                    this.activity.showToast("服务器连接异常！");
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.activity.showToast("服务器连接异常！");
                }
                break;

            case 300:
                final String errorText = msg.obj.toString();
                if (!TextUtils.isEmpty((CharSequence) errorText)) {
                    this.activity.showToast(errorText);
                }
                break;

            default:
        }
    }
}
