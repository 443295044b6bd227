/*
 * Closes the set-new-password screen on a click by finishing its activity; no password change is
 * sent.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.view.View.OnClickListener;

class SetPasswordCloseListener implements OnClickListener{
	 final Mobile_phone_Set_new_password_Activity activity;
     SetPasswordCloseListener(Mobile_phone_Set_new_password_Activity activity){
     	this.activity = activity;
     }
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
