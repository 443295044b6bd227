/*
 * Opens the address editor with the edit title and the tapped row's address_id. AddressAddListener
 * opens the same editor without an id, to add a new address.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.view.View;

class EditAddressClickListener implements View.OnClickListener{
	final AddressListAdapter owner;
	final int position;
	EditAddressClickListener(AddressListAdapter addressListAdapter, int position) {
		this.owner = addressListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.activity, Sale_EditAddress_Activity.class);
		intent.putExtra("title", "修改地址");
		intent.putExtra("address_id", owner.addresses.get(position).get("address_id"));
		owner.activity.startActivity(intent);
	}
}
