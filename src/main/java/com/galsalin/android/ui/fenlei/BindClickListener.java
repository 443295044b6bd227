/*
 * Passes a click on its view to verifyCode on the phone verification screen it was created with.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

class BindClickListener implements View.OnClickListener {
    final Phone_verification_Activity activity;

    BindClickListener(Phone_verification_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.verifyCode();
    }
}
