/*
 * Opens AddressAddActivity when the bound view is clicked. The held BuyAddressListActivity is both
 * the intent's context and the activity that launches the new screen.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.mystore.AddressAddActivity;

/** Click listener that opens the add address screen. */
class BuyAddressAddListener implements View.OnClickListener {
	final BuyAddressListActivity activity;

	BuyAddressAddListener(BuyAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddressAddActivity.class);
		activity.startActivity(intent);
	}
}
