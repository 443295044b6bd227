/*
 * Volley string request for the payment screen whose form parameters carry only the login key;
 * Volley reads getParams when it builds the request body.
 */
package net.galsalin.android.ui.mystore;

import java.util.HashMap;
import java.util.Map;

import net.galsalin.android.common.MyApp;

/**
 * 获取支付信息请求
 */
class PayInfoRequest extends com.android.volley.toolbox.StringRequest {
    final PayMentWebAcivity activity;

    PayInfoRequest(PayMentWebAcivity payMentWebAcivity, int method, String url, com.android.volley.Response.Listener listener,
                   com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = payMentWebAcivity;
    }

    protected Map<String, String> getParams() {
        // app is fetched again from getApplication on each call, so the key that is read is the
        // current one.
        this.activity.app = (MyApp) this.activity.getApplication();
        Map<String, String> hashMap = new HashMap<String, String>();
        // A null key, an empty key and the literal text "null" all result in an empty key
        // parameter.
        if (this.activity.app.getLoginKey() == null || this.activity.app.getLoginKey().equals("") || this.activity.app.getLoginKey().equals("null")) {
            hashMap.put("key", "");
        } else {
            hashMap.put("key", this.activity.app.getLoginKey());
        }
        return hashMap;
    }
}
