/*
 * Sends the phone binding form, built from the phone verification screen's current inputs, the
 * client type and the login key.
 */
package com.galsalin.android.ui.fenlei;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class BindRequest extends StringRequest {
    final Phone_verification_Activity activity;

    BindRequest(Phone_verification_Activity activity, int i, String s, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, s, listener, errorListener);
        this.activity = activity;
    }


    /**
     * Volley calls getParams when it builds the body of a POST or PUT request, so the phone number
     * and code are read from the input fields at send time, not when this request object is
     * created.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", activity.phoneInput.getText().toString());
        params.put("cap", activity.codeInput.getText().toString());
        params.put("client", "android");
        params.put("key", activity.app.getLoginKey());
        return params;
    }
}
