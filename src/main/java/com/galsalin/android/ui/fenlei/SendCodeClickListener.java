/*
 * Passes a click on its view to requestCode on the phone verification screen it was created with.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
    final Phone_verification_Activity activity;

    SendCodeClickListener(Phone_verification_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.requestCode();
    }
}
