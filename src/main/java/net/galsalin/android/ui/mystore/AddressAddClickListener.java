/*
 * Click listener that forwards every tap on its view to submitAddress on the activity it was built
 * with.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class AddressAddClickListener implements View.OnClickListener {

	final AddressAddActivity activity;

	AddressAddClickListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitAddress();
	}
}
