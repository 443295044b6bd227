/*
 * Checks the username before registering: it needs at least three characters, all letters, digits,
 * underscore or hyphen. "ab" fails the length test and "a b" fails the character test.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class RegistValidateListener implements View.OnClickListener {
	final RegistActivity activity;

	RegistValidateListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.usernameEdit.getText().toString().length() >= 3) {
			if (activity.usernameEdit.getText().toString().matches("[0-9A-Za-z_-]*")) {
				activity.register();
			} else {
				activity.showToast("用户名不能包含敏感字符！");
			}
		} else {
			activity.showToast("用户名必须在3-15为字符之间！");
		}
	}
}
