/*
 * When clicked, sends the trimmed text of the password field to DialogActivity.checkPassword, so
 * surrounding spaces never reach the check.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class PasswordSubmitClickListener implements View.OnClickListener {
	
	final DialogActivity activity;
	
	PasswordSubmitClickListener(DialogActivity dialogactivity) {
		super();
		activity = dialogactivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.checkPassword(activity.passwordEdit.getText().toString().trim());
	}
}
