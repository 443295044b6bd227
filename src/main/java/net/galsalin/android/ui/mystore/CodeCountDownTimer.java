/*
 * Drives the verification-code button on the registration screen. On each tick it disables the
 * button and shows the whole seconds left; on finish it re-enables the button in red with retry
 * text.
 */
package net.galsalin.android.ui.mystore;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import net.talranor.android.R;

@SuppressLint("ResourceAsColor")
class CodeCountDownTimer extends CountDownTimer {
	final Mobile_phone_registeredActivity activity;

	public CodeCountDownTimer(Mobile_phone_registeredActivity registeredActivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = registeredActivity;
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
		// Integer division truncates, so 59500 ms remaining shows 59.
		activity.getCodeView.setText("等待" + (millisUntilFinished / 1000) + "秒");
	}
}
