package net.galsalin.android.ui.mystore;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches the gift-card number field of BindGiftActivity (as RechargeActivity's inline watcher): changes nothing. */
class IdCardTextWatcher implements TextWatcher {
	final BindGiftActivity activity;

	IdCardTextWatcher(BindGiftActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
