/*
 * Volley string request that asks for a payment signature. Its form parameters carry the pay
 * serial passed at construction plus the login key, and Volley reads them when it builds the body.
 */
package net.galsalin.android.ui.mystore;

import java.util.HashMap;
import java.util.Map;

import net.galsalin.android.common.MyApp;

/**
 * 获取签名
 */
class PaySignRequest extends com.android.volley.toolbox.StringRequest {
    final String orderSn;
    final PayMentWebAcivity activity;

    PaySignRequest(PayMentWebAcivity payMentWebAcivity, int method, String url, com.android.volley.Response.Listener listener,
                   com.android.volley.Response.ErrorListener errorListener, String orderSn) {
        super(method, url, listener, errorListener);
        this.activity = payMentWebAcivity;
        this.orderSn = orderSn;
    }

    protected Map<String, String> getParams() {
        // app is fetched again from the application before the key check.
        this.activity.app = (MyApp) this.activity.getApplication();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("pay_sn", this.orderSn);
        // As in the pay-info request, a null, empty or "null" login key is sent as an empty key.
        if (this.activity.app.getLoginKey() == null || this.activity.app.getLoginKey().equals("") || this.activity.app.getLoginKey().equals("null")) {
            hashMap.put("key", "");
        } else {
            hashMap.put("key", this.activity.app.getLoginKey());
        }
        return hashMap;
    }
}
