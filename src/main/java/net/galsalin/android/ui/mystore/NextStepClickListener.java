/*
 * Forwards a click to the forgot-password activity's verifyCodeAndFind; the listener holds nothing
 * but the activity reference.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.view.View.OnClickListener;

class NextStepClickListener implements OnClickListener{
	 final Mobile_phone_Forget_password_Activity activity;	 
     NextStepClickListener(Mobile_phone_Forget_password_Activity activity){
     	this.activity = activity;
     }
	@Override
	public void onClick(View v) {
		activity.verifyCodeAndFind();
	}
}
