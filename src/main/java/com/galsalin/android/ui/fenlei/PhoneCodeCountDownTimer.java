/*
 * Drives the get-code button of the phone verification screen while a sent code is pending. Each
 * tick disables the button and shows the remaining seconds, and when time runs out it is enabled
 * again in red with a retry label.
 */
package com.galsalin.android.ui.fenlei;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import net.talranor.android.R;

//计时器  
@SuppressLint("ResourceAsColor")
class PhoneCodeCountDownTimer extends CountDownTimer {
    final Phone_verification_Activity activity;

    public PhoneCodeCountDownTimer(Phone_verification_Activity activity, long l, long l1) {
        super(l, l1);
        this.activity = activity;
    }


    @Override
    public void onFinish() {
        activity.getCodeView.setEnabled(true);
        activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.red));
        activity.getCodeView.setText("重新获取");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCodeView.setEnabled(false);
        activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.yanz_se));
        // Integer division drops the fraction, so 59,400 ms left shows 59 seconds.
        activity.getCodeView.setText("等待" + millisUntilFinished / 1000 + "秒");
    }
}
