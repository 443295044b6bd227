/*
 * Opens the registration screen Mishop_ManagerRegist from the login activity with an explicit
 * intent, without finishing the login screen.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;

class OpenRegisterListener implements View.OnClickListener {
	final Mishop_loginActivity activity;
	OpenRegisterListener(Mishop_loginActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, Mishop_ManagerRegist.class);
		activity.startActivity(intent);		
	}
}
