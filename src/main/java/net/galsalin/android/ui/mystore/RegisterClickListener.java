package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

/** Opens the registration by phone from the login page. */
class RegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, Mobile_phone_registeredActivity.class));
	}
}
