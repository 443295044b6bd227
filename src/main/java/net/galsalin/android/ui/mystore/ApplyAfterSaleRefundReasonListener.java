package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.view.View;

import net.talranor.android.R;

/** The "查看退款说明" link of the after-sale screen: shows how the money goes back. */
class ApplyAfterSaleRefundReasonListener implements View.OnClickListener {
	final Apply_After_sale_Activity activity;

	ApplyAfterSaleRefundReasonListener(Apply_After_sale_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(activity).setTitle(R.string.orders_refund_rules_title).setMessage(R.string.orders_refund_rules)
				.setPositiveButton("知道了", null).show();
	}
}
