/*
 * Reloads the address screen when a broadcast with the matching action arrives. It empties the
 * activity's shared address list and then asks the activity to load it again.
 */
package net.galsalin.android.sale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 地址改变监听器

class AddressChangeReceiver extends BroadcastReceiver {
	final Sale_Address_Activity activity;

	AddressChangeReceiver(Sale_Address_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		if (arg1.getAction().equals("www.selrozo.net")) {
			activity.addressList.clear();
			activity.loadAddressList();
		}
	}
}
