/*
 * Sends an ACTION_PICK intent over the Contacts content URI. The picked contact returns to
 * RechargeActivity's onActivityResult under request code 0, so that handler has to match code 0.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

// 
// Open up the contact picker. Callback onActivityResult
//
class PickContactClickListener implements View.OnClickListener {
	final RechargeActivity activity;
	
	PickContactClickListener(RechargeActivity acivity){
		this.activity=acivity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
		activity.startActivityForResult(intent, 0);
    }
}
