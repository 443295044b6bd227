/*
 * Click listener that closes the registration screen by finishing its activity on any tap.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class RegistCloseListener implements View.OnClickListener {
	final RegistActivity activity;

	RegistCloseListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
