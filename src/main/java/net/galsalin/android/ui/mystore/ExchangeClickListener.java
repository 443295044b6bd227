/*
 * Exchange-button handler for one voucher row. It shows a progress dialog owned by the adapter and
 * installs a new ExchangeProgressHandler bound to that dialog. It then requests the row's
 * "voucher_price_id" details so the user can confirm.
 */
package net.galsalin.android.ui.mystore;

import android.app.ProgressDialog;
import android.view.View;

class ExchangeClickListener implements View.OnClickListener {
	final VoucherAdapter2 adapter;
	final int position;
	ExchangeClickListener(VoucherAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.progressDialog = ProgressDialog.show(adapter.context, "提示", "正在兑换中！请您稍等~~");
        adapter.progressDialog.show();
        adapter.handler = new ExchangeProgressHandler(this);
		adapter.requestVoucherInfo(adapter.items.get(position).get("voucher_price_id"));
	}
	
}
