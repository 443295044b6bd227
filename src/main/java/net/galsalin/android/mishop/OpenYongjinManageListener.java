/*
 * Opens Mishop_YongjinmanageActivity from the home activity with an explicit intent, leaving the
 * home screen on the back stack.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;

class OpenYongjinManageListener implements View.OnClickListener {
	final Mishop_homeActivity activity;
	OpenYongjinManageListener(Mishop_homeActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, Mishop_YongjinmanageActivity.class);
		activity.startActivity(intent);
	}
}
