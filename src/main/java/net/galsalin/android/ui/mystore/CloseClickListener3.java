/*
 * Closes the forgot-password screen on a click by finishing the activity that owns it.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener3 implements OnClickListener{
	final Mobile_phone_Forget_password_Activity activity;
    CloseClickListener3(Mobile_phone_Forget_password_Activity activity){
    	this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
