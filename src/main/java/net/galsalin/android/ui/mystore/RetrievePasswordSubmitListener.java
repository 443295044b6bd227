/*
 * Starts a password search only when the email passes the activity's check and the username has at
 * least two characters; otherwise it asks the user for a valid email or account.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class RetrievePasswordSubmitListener implements View.OnClickListener {
	final Retrieve_password_Activity activity;

	RetrievePasswordSubmitListener(Retrieve_password_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isValidEmail(activity.emailEdit.getText().toString())
				&& activity.usernameEdit.getText().toString().length() > 1) {
			activity.startSearch();
		} else {
			Toast.makeText(activity, "请填写有效的邮箱或账号", Toast.LENGTH_SHORT).show();
		}
	}

}
