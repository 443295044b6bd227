/*
 * Acts on the server's reply before the page is shown. A 200 with login 0 clears the stored login
 * key, asks the user to log in, hides the loading dialog and closes the activity; any other 200
 * sets up the WebView. Any other code hides the loading dialog, reports failure and closes the
 * activity.
 */
package net.galsalin.android.ui.type;

import android.widget.Toast;

import net.galsalin.android.model.ResponseData;
import net.galsalin.android.network.ResponseCallback;

class QiandaoResponseCallback implements ResponseCallback {

    final Qiandao_Activity activity;

    QiandaoResponseCallback(Qiandao_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseData responseData) {
        if (responseData.getCode() == 200) {
            if (responseData.getLogin() == 0) {
                activity.app.setLoginKey("");
                Toast.makeText(activity, "请登录后再试！", Toast.LENGTH_SHORT).show();
                activity.handler.sendEmptyMessage(1);
                activity.finish();
            } else {
                activity.setupWebView();
            }
        } else {
            activity.handler.sendEmptyMessage(1);
            Toast.makeText(activity, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
