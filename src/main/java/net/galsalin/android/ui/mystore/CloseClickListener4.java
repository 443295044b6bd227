/*
 * Closes AddressAddActivity by finishing it when the attached view is clicked.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class CloseClickListener4 implements View.OnClickListener {

	final AddressAddActivity activity;
	
	CloseClickListener4(AddressAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
