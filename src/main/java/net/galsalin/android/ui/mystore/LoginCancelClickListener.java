package net.galsalin.android.ui.mystore;

import android.view.View;

/** The cancel button: closes the login page. */
class LoginCancelClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginCancelClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
