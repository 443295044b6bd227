/*
 * Save-button handler that submits the address under the addressId filled in by the detail
 * response.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class SaveAddressClickListener2 implements View.OnClickListener{
	final AddressEditActivity activity;

	SaveAddressClickListener2(AddressEditActivity editActivity){
		activity = editActivity;
		
	}

	public void onClick(View v) {
		activity.saveAddress(activity.addressId);
	}
}
