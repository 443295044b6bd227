package net.galsalin.android.ui.mystore;

import android.view.View;

// SET THE SAVE BUTTON LISTENER, SUBMIT THE ADDRESS INFORMATION THAT USER INPUT.
//
class SaveAddressClickListener implements View.OnClickListener {
	final AddressAddActivity activity;
	
	SaveAddressClickListener(AddressAddActivity acivity){
		this.activity=acivity;
	}
	@Override
	public void onClick(View v) {
		// All submit behaviour lives in AddressAddActivity.submitAddress; this listener only
		// forwards the tap.
		activity.submitAddress();
	}

}
