/*
 * Handles the signature reply. It dismisses PayMentWebAcivity.x when that is set, on both the
 * success and the error path. On success it appends the returned sign and the activity's sign type
 * to the stored pay parameters, then starts AlipayRunnable on a new thread.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dramevo.net.request.callback.JsonCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 获取商品签名信息
 */
class PaySignResponseListener extends JsonCallback {
    final PayMentWebAcivity activity;
    final String payParams;

    PaySignResponseListener(PayMentWebAcivity payMentWebAcivity, String payParams) {
        this.activity = payMentWebAcivity;
        this.payParams = payParams;
    }


    public void handleSignResponse(String response) {
        if (null != PayMentWebAcivity.x) {
            PayMentWebAcivity.x.dismiss();
        }
        if (!TextUtils.isEmpty(response)) {
            try {
                String sign = new JSONObject(response).optString("sign");
                // For example, payParams P and sign S give P&sign="S"&T, where T is the text
                // returned by getSignType().
                String payInfo = this.payParams + "&sign=\"" + sign + "\"&" + activity.getSignType();
                // A separate thread is used because the payment call blocks until it returns its
                // result.
                new Thread(new AlipayRunnable(PaySignResponseListener.this, payInfo)).start();
            } catch (Exception e) {
                // Failures here are swallowed, so no payment starts and no message reaches the
                // handler; an empty response likewise starts nothing.
                e.getStackTrace();
            }
        }
    }

    @SuppressLint("LongLogTag")
    public void onError(Call call, Exception e) {
        if (null != PayMentWebAcivity.x) {
            PayMentWebAcivity.x.dismiss();
        }
    }

    public void onResponse(Object response) {
        handleSignResponse((String) response);
    }
}
