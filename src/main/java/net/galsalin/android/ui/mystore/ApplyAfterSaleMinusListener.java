/*
 * Lowers the refund quantity by one and recomputes the refund amount as the new count times the
 * unit goods_price, using multiplyDecimal.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class ApplyAfterSaleMinusListener implements View.OnClickListener {
	
	/**
	 * Reference to the parent Activity
	 */
	final Apply_After_sale_Activity activity;
	
	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	ApplyAfterSaleMinusListener(Apply_After_sale_Activity activity) { this.activity = activity; }
	
	@Override
	public void onClick(View view) {
		// The count stops at zero and never goes negative. For example, starting at 2, one click
		// shows 1 and an amount equal to 1 times the price.
		if (this.activity.loadState > 0) {
			this.activity.loadState--;
			String loadStateStr = String.valueOf(this.activity.loadState);
			this.activity.goodsNumView.setText(loadStateStr);
			// 自适应计算价格
			String price = this.activity.goodsInfo.get("goods_price").toString();
			String zhifu = this.activity.multiplyDecimal(loadStateStr, price);
			this.activity.refundAmountEdit.setText(zhifu);
		}
	}

}
