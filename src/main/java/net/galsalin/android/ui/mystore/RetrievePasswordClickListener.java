/*
 * Leaves the forgot-password screen for Retrieve_password_Activity and finishes the current one,
 * so back skips it.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class RetrievePasswordClickListener implements OnClickListener{
	final Mobile_phone_Forget_password_Activity activity;
    RetrievePasswordClickListener( Mobile_phone_Forget_password_Activity activity){
    	this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		//找回密码
		Intent  intent = new Intent();
		intent.setClass(activity,Retrieve_password_Activity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
