/*
 * Passes a click straight to the registration activity's checkAndRegister, with no network check
 * of its own, unlike RegisterSubmitListener.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterCodeClickListener implements OnClickListener{
	 final Mobile_phone_registeredActivity activity;

     RegisterCodeClickListener(Mobile_phone_registeredActivity activity){
     this.activity = activity;
     }
	@Override
	public void onClick(View v) {
		activity.checkAndRegister();
	}

}
