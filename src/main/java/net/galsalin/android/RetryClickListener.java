/*
 * A tap on the connection-error screen puts back the homeac layout and calls checkAppVersion again
 * to repeat the start-up request.
 */
package net.galsalin.android;

import android.view.View;

import net.talranor.android.R;

class RetryClickListener implements View.OnClickListener {
	
	final GuideErrorListener owner;
	
	RetryClickListener(GuideErrorListener oe){
		this.owner = oe;
	}

	@Override
	public void onClick(View v) {
		owner.activity.setContentView(R.layout.homeac);
		owner.activity.checkAppVersion();
		
	}

}
