/*
 * Opens AddressEditActivity for the address the user tapped in AddressListActivity's list, passing
 * that address's id as the address_id extra.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.galsalin.android.model.AddressList;

class AddressListItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final AddressListActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	AddressListItemClickListener(AddressListActivity activity) { this.activity = activity; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The cast assumes every item the list view returns is an AddressList, and the id read
		// from it is all that AddressEditActivity receives.
		AddressList address = (AddressList) this.activity.addressListView.getItemAtPosition(position);

		Intent intent = new Intent(this.activity, AddressEditActivity.class);
		intent.putExtra("address_id", address.getAddress_id());
		this.activity.startActivity(intent);
	}

}
