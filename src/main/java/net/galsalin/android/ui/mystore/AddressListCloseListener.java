package net.galsalin.android.ui.mystore;

import android.view.View;

/**
 * Close button handler; finishes the address list screen.
 */
class AddressListCloseListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final AddressListActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The Activity to close
	 */
	AddressListCloseListener(AddressListActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) { this.activity.finish(); }

}
