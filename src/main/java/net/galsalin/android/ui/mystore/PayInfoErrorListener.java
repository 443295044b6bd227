package net.galsalin.android.ui.mystore;

import android.util.Log;

class PayInfoErrorListener implements com.android.volley.w {

    PayInfoErrorListener(PayMentWebAcivity payMentWebAcivity) {
        this.activity = payMentWebAcivity;
    }

    public void a(com.android.volley.ac volleyError) {
        this.activity.showPaySuccessDialog();
        Log.e("", volleyError.getMessage(), volleyError);
    }

    final PayMentWebAcivity activity;
}
