/*
 * Keeps a reference to the store activity, but its onClick does nothing, so any view it is
 * attached to ignores taps.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class MyStoreEmptyClickListener implements View.OnClickListener {

	final MyStoreActivity activity;

	MyStoreEmptyClickListener(MyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
