/*
 * Checks the payment password form before submitting it: all four inputs on the payment password
 * screen must be non-empty, and then bindPhone on that screen is called; otherwise a toast asks
 * that no field be left empty.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final Payment_password_Activity activity;

    ConfirmClickListener(Payment_password_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Each field is only tested against the empty string, so text made of spaces passes.
        if (!activity.newPasswordInput.getText().toString().equals("") && activity.newPasswordInput.getText().toString() != null
                && !activity.registerPhoneInput.getText().toString().equals("") && activity.registerPhoneInput.getText().toString() != null
                && !activity.phoneInput.getText().toString().equals("") && activity.phoneInput.getText().toString() != null
                && !activity.smsCodeInput.getText().toString().equals("") && activity.smsCodeInput.getText().toString() != null) {
            activity.bindPhone();
        } else {
            Payment_password_Activity.showToast("不能有为空的信息项！");
        }
    }
}
