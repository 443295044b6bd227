/*
 * Click handler that opens the address list screen, using the buy step-one activity both to build
 * the Intent and to start it.
 */
package net.galsalin.android.ui.type;

import android.content.Intent;
import android.view.View;

class AddressListClickListener implements View.OnClickListener {

	final	BuyStep1Activity	activity;
	AddressListClickListener(BuyStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BuyAddressListActivity.class);
		activity.startActivity(intent);
	}

}
