package net.galsalin.android.ui.mystore;

import android.view.View;

// 
// Set the reload button listener.
//
class ReloadClickListener implements View.OnClickListener {
	/**
	 * Only forwards the tap; all reload behaviour lives in RechargeActivity.refreshCaptcha (a new captcha image).
	 */
	final RechargeActivity activity;
	
	ReloadClickListener(RechargeActivity acivity){
		this.activity=acivity;
	}

	@Override
	public void onClick(View v) {
		
		activity.refreshCaptcha();
		
	}
    
}
