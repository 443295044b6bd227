/*
 * Closes the DialogActivity when clicked by calling finish, without setting a result.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class CancelButtonClickListener implements View.OnClickListener {
	
	final DialogActivity activity;
	
	CancelButtonClickListener(DialogActivity dialogactivity) {
		super();
		activity = dialogactivity;
	}
	
	public void onClick(View view) {
		activity.finish();
	}
}
