/*
 * Requests an SMS code on the payment password screen once a phone number is entered; with the
 * phone field empty it shows a toast asking that no field be left empty.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

class ProceedClickListener implements View.OnClickListener {
    final Payment_password_Activity activity;

    ProceedClickListener(Payment_password_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (!activity.phoneInput.getText().toString().equals("") && activity.phoneInput.getText().toString() != null) {
            activity.sendSms();
        } else {
            Payment_password_Activity.showToast("不能有为空的信息项！");
        }
    }
}
