/*
 * Reloads AddressListActivity's address list when a broadcast arrives with the refresh action that
 * AddressDeleteCallback and CancelOrderHandler send after a delete or a successful request.
 */
package net.galsalin.android.ui.mystore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddressListRefreshReceiver extends BroadcastReceiver {

	/**
	 * Reference to the parent Activity
	 */
	final AddressListActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	AddressListRefreshReceiver(AddressListActivity activity) { this.activity = activity; }

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("www.selrozo.net")) { this.activity.loadAddressList(); }
	}
	
}
