/*
 * Reads the refund form of Apply_After_sale_Activity into a fresh requestParams map and then calls
 * submitRefund. The map is replaced on each click, so no values from an earlier attempt remain.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import java.util.HashMap;

class ApplyAfterSaleSubmitListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final Apply_After_sale_Activity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	ApplyAfterSaleSubmitListener(Apply_After_sale_Activity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {

		// 退款类型 RadioButton
		int refundType = 1;

		// refund_type is 1 for refund only and 2 for refund with return, and it stays 1 if neither
		// button is checked.
		if (this.activity.radioRefundOnly.isChecked())
			refundType = 1;

		if (this.activity.radioRefundAndReturn.isChecked())
			refundType = 2;

		// 支付类型 RadioButton
		int paymentType = 1;

		// payment_type is 0 for a balance refund and 1 for an online refund, and it defaults to 1
		// if neither button is checked.
		if (this.activity.radioBalanceRefund.isChecked())
			paymentType = 0;

		if (this.activity.radioOnlineRefund.isChecked())
			paymentType = 1;

		this.activity.requestParams = new HashMap<String, String>();
		this.activity.requestParams.put("key", this.activity.app.getLoginKey());
		this.activity.requestParams.put("order_id", this.activity.orderId);
		this.activity.requestParams.put("rec_id", this.activity.recId);
		this.activity.requestParams.put("refund_amount", this.activity.refundAmountEdit.getText().toString());
		this.activity.requestParams.put("buyer_message", this.activity.refundNoteEdit.getText().toString());
		this.activity.requestParams.put("payment_type", "" + paymentType);
		// goods_num is taken from the count set with the plus and minus buttons, not from the
		// ordered amount.
		this.activity.requestParams.put("goods_num",  this.activity.goodsNumView.getText().toString());
		this.activity.requestParams.put("refund_type", "" + refundType);
		this.activity.submitRefund();
		
	}

}
