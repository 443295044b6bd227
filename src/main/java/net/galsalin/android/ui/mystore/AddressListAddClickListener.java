package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

/**
 * Add button handler; opens AddressAddActivity with no extras, so the new address starts empty.
 */
class AddressListAddClickListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final AddressListActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	AddressListAddClickListener(AddressListActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, AddressAddActivity.class);
		this.activity.startActivity(intent);
	}

}
