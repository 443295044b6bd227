/*
 * Click listener that closes the retrieve-password screen by finishing its activity whenever the
 * view is tapped.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class RetrievePasswordCloseListener implements View.OnClickListener {
	final Retrieve_password_Activity activity;

	RetrievePasswordCloseListener(Retrieve_password_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
