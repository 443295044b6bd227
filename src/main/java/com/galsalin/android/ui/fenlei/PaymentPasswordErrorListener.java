/*
 * Handles a failed payment password request: it closes and clears the progress dialog, logs the
 * Volley error and shows a toast saying the request got no response.
 */
package com.galsalin.android.ui.fenlei;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentPasswordErrorListener implements Response.ErrorListener {
    final Payment_password_Activity activity;

    PaymentPasswordErrorListener(Payment_password_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            // Nulling the field keeps a later listener from dismissing the same dialog again.
            activity.progressDialog = null;
        }
        Log.e("", volleyError.getMessage(), volleyError);
        Payment_password_Activity.showToast("请求暂无响应！");
    }
}
