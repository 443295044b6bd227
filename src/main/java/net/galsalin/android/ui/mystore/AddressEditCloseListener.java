package net.galsalin.android.ui.mystore;

import android.view.View;

/**
 * Close button handler; finishes the edit screen without saving.
 */
class AddressEditCloseListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final AddressEditActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The Activity to close
	 */
	AddressEditCloseListener(AddressEditActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) { this.activity.finish(); }
	
}
