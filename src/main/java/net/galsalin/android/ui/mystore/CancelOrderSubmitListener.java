/*
 * Puts the login key, order id, chosen payment type and the typed reason into a new formParams map
 * on Cancel_order_Activity. It then calls submitRefund.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import java.util.HashMap;

class CancelOrderSubmitListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final Cancel_order_Activity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	CancelOrderSubmitListener(Cancel_order_Activity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		// 支付类型 RadioButton
		int paymentType = 1;
		// payment_type is 0 for prepay and 1 for online pay, and it stays 1 if neither button is
		// checked.
		if (this.activity.prepayRadio.isChecked())
			paymentType = 0;
		if (this.activity.onlinePayRadio.isChecked())
			paymentType = 1;

		// A new map is made on each click, so no values from an earlier submit carry over.
		this.activity.formParams = new HashMap<String, String>();
		this.activity.formParams.put("key", this.activity.app.getLoginKey());
		this.activity.formParams.put("order_id", this.activity.orderId);
		this.activity.formParams.put("payment_type", "" + paymentType);
		this.activity.formParams.put("buyer_message", this.activity.refundReasonEdit.getText().toString());

		this.activity.submitRefund();
	}

}
