/*
 * Positive-button handler for the exchange confirm dialog. It re-shows the adapter's progress
 * dialog through message 2, then posts the exchange save request for the chosen voucher id.
 */
package net.galsalin.android.ui.mystore;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final String voucher_id;
	final ExchangeConfirmCallback owner;
	ConfirmClickListener(ExchangeConfirmCallback owner, String voucher_id) {
		this.owner = owner;
		this.voucher_id = voucher_id;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.adapter.handler.sendEmptyMessage(2);
		owner.adapter.submitVoucherExchange(voucher_id);
		
	}
}
