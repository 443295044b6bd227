/*
 * Moves from phone registration to RegistActivity, the plain member sign-up screen. It finishes
 * the current activity so that back does not return to it.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class RegisterRedirectListener implements OnClickListener{
	 final Mobile_phone_registeredActivity activity;
     //普通会员注册
     RegisterRedirectListener( Mobile_phone_registeredActivity activity){
    	 this.activity = activity;
     }
	
	@Override
	public void onClick(View v) {
		Intent  intent = new Intent();
		intent.setClass(activity,RegistActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
