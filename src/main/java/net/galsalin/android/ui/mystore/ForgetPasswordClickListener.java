package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

/** Opens the password recovery by phone from the login page. */
class ForgetPasswordClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ForgetPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, Mobile_phone_Forget_password_Activity.class));
	}
}
