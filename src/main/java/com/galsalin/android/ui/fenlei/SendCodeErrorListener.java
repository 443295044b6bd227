/*
 * Handles a failed SMS code request on the payment password screen: it closes and clears the
 * progress dialog, shows a failure toast and logs the Volley error.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SendCodeErrorListener implements Response.ErrorListener {
    final Payment_password_Activity activity;

    SendCodeErrorListener(Payment_password_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        Payment_password_Activity.showToast("验证码请求失败！");
        Log.e("", volleyError.getMessage(), volleyError);
    }
}
