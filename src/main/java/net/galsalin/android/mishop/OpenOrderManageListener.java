/*
 * Opens the order management screen from the home activity with an explicit intent, leaving the
 * home screen open beneath it.
 */
package net.galsalin.android.mishop;

import android.content.Intent;
import android.view.View;

class OpenOrderManageListener implements View.OnClickListener {
	final Mishop_homeActivity activity;
	OpenOrderManageListener(Mishop_homeActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, Mishop_OrderManageActivity.class);
		activity.startActivity(intent);		
	}
}
