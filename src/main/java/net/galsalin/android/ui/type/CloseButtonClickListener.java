/*
 * Closes the DialogActivity when clicked. Like the cancel listener, it only calls finish and sets
 * no result.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {
	
	final DialogActivity activity;
	
	CloseButtonClickListener(DialogActivity dialogactivity) {
		super();
		activity = dialogactivity;
	}
	
	public void onClick(View view) {
		activity.finish();
	}
}
