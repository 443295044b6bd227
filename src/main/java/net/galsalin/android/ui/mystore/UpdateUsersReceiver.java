/*
 * Reloads the store screen's member info when it receives an intent with the updateuers action,
 * which is the broadcast OrderTabClickListener sends.
 */
package net.galsalin.android.ui.mystore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateUsersReceiver extends BroadcastReceiver {

	final MyStoreActivity activity;

	UpdateUsersReceiver(MyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("updateuers"))
			this.activity.loadStoreInfo();
	}
}
