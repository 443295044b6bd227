/*
 * Forwards a click on the forgot-password screen to the activity's checkPhoneAndSendCode, with no
 * checks of its own.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.view.View.OnClickListener;

class SubmitClickListener implements OnClickListener{
	 final Mobile_phone_Forget_password_Activity activity;
     SubmitClickListener(Mobile_phone_Forget_password_Activity activity){
     	this.activity = activity;
     }
	@Override
	public void onClick(View v) {
		activity.checkPhoneAndSendCode();
	}
}
