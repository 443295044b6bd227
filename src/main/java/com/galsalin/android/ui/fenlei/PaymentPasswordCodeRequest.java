/*
 * Sends the request for an SMS code on the payment password screen, with the login key and the
 * phone number as form fields.
 */
package com.galsalin.android.ui.fenlei;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class PaymentPasswordCodeRequest extends StringRequest {
    final Payment_password_Activity activity;

    PaymentPasswordCodeRequest(Payment_password_Activity activity, int i, String s, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, s, listener, errorListener);
        this.activity = activity;
    }


    /**
     * Volley reads these when it builds the body, so the phone number is taken from the input at
     * send time.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", activity.app.getLoginKey());
        params.put("phone_num", activity.phoneInput.getText().toString());
        return params;
    }
}
