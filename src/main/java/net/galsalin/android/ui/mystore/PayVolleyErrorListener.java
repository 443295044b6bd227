/*
 * Shows the Volley error's message as a toast on the payment screen; no other state changes and no
 * retry is made.
 */
package net.galsalin.android.ui.mystore;

import net.selrozo.image.ToastUtils;

/**
 * 支付错误监听
 */
class PayVolleyErrorListener implements com.android.volley.Response.ErrorListener {
    final PayMentWebAcivity activity;

    PayVolleyErrorListener(PayMentWebAcivity payMentWebAcivity) {
        this.activity = payMentWebAcivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        ToastUtils.showToast(this.activity, volleyError.getMessage());
    }
}
