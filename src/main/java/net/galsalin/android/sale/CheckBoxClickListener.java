/*
 * Sends the tapped row's address_id to the adapter's select callback, which must already have been
 * set.
 */
package net.galsalin.android.sale;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
	final AddressListAdapter owner;
	final int position;
	CheckBoxClickListener(AddressListAdapter addressListAdapter, int position) {
		this.owner = addressListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onResult(owner.addresses.get(position).get("address_id"));
	}
}
