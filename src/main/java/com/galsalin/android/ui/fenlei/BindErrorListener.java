/*
 * Handles a failed bind request from the phone verification screen: it logs the Volley error with
 * its stack trace and shows a toast saying the request got no response.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindErrorListener implements Response.ErrorListener {
    final Phone_verification_Activity activity;

    BindErrorListener(Phone_verification_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("", volleyError.getMessage(), volleyError);
        Phone_verification_Activity.showToast("请求暂无响应！");
    }
}
