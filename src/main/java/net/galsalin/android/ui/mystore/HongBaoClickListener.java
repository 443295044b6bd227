/*
 * Click handler tied to one HongBaoInfo that opens HongBao_Activity with the item's flag key as
 * the flag_key extra. The intent is built against the application context but started from the
 * activity.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

class HongBaoClickListener implements View.OnClickListener {
	final DeleteOrderListActvity activity;
	final HongBaoInfo hongBao;

	HongBaoClickListener(final DeleteOrderListActvity activity,
			final HongBaoInfo hongBaoInfo) {
		this.activity = activity;
		this.hongBao = hongBaoInfo;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplication(),
				HongBao_Activity.class);
		intent.putExtra("flag_key", hongBao.getFlagKey());
		activity.startActivity(intent);
	}
}
