package net.galsalin.android.ui.mystore;

import android.view.View;

/**
 * Save button handler; saves the address under the activity's current addressId.
 */
class AddressEditSaveListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final AddressEditActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent activity
	 */
	AddressEditSaveListener(AddressEditActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) { this.activity.saveAddress(activity.addressId); }

}
