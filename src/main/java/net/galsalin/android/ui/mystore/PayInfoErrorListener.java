/*
 * A failed pay-info request still leads to the payment success dialog, and the Volley error is
 * logged afterwards.
 */
package net.galsalin.android.ui.mystore;

import android.util.Log;

class PayInfoErrorListener implements com.android.volley.Response.ErrorListener {

    PayInfoErrorListener(PayMentWebAcivity payMentWebAcivity) {
        this.activity = payMentWebAcivity;
    }

    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.activity.showPaySuccessDialog();
        Log.e("", volleyError.getMessage(), volleyError);
    }

    final PayMentWebAcivity activity;
}
