/*
 * On a click, checks for a network connection and only then calls the activity's
 * checkPasswordAndSendCode; with no network, the click does nothing here.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.view.View.OnClickListener;

import net.galsalin.android.NetworkChecker;

class RegisterSubmitListener implements OnClickListener{
	 final Mobile_phone_registeredActivity activity;
     RegisterSubmitListener(Mobile_phone_registeredActivity activity){
     	this.activity = activity;
     }

	@Override
	public void onClick(View v) {
		if(new NetworkChecker(activity).isNetworkAvailable()){
			activity.checkPasswordAndSendCode();
		}
		
	}
}
