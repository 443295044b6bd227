/*
 * Negative-button handler for the voucher exchange confirm dialog. It only dismisses the dialog,
 * so no exchange request is sent.
 */
package net.galsalin.android.ui.mystore;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ExchangeConfirmCallback owner;
	CancelClickListener(ExchangeConfirmCallback owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}
}
