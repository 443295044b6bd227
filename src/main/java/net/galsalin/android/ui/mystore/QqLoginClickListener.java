package net.galsalin.android.ui.mystore;

import android.view.View;

/** The QQ button: starts the QQ login. */
class QqLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	QqLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginQq();
	}
}
