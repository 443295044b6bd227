/*
 * Drives the get-code button of the forgot-password screen while a resend is awaited. Each tick
 * disables the button and shows the seconds left. When the timer finishes, the button is enabled
 * again in red with a retry label.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import net.talranor.android.R;

@SuppressLint("ResourceAsColor")
class ResendCountDownTimer extends CountDownTimer{
	final Mobile_phone_Forget_password_Activity activity;
	public ResendCountDownTimer(
			Mobile_phone_Forget_password_Activity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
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
        // Seconds are cut by integer division, e.g. 59500 ms left shows 59 and 999 ms shows 0.
        activity.getCodeView.setText("等待" + millisUntilFinished / 1000 + "秒");
	}
}
