/*
 * Handles a failed code request from the phone verification screen by showing a failure toast and
 * logging the Volley error with its stack trace.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PhoneCodeErrorListener implements Response.ErrorListener {
    final Phone_verification_Activity activity;

    PhoneCodeErrorListener(Phone_verification_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Phone_verification_Activity.showToast("验证码请求失败！");
        Log.e("", volleyError.getMessage(), volleyError);
    }
}
