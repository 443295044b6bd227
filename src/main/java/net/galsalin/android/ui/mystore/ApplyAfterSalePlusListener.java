/*
 * Raises the refund quantity by one, capped at the goods_num ordered. It then refreshes the refund
 * amount field to the new count times the unit price.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;
import android.widget.Toast;

class ApplyAfterSalePlusListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final Apply_After_sale_Activity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	ApplyAfterSalePlusListener(Apply_After_sale_Activity activity) { this.activity = activity; }
	
	@Override
	public void onClick(View view) {
		// With a goods_num of 3, the count can reach 3. A further click only shows a toast saying
		// the count cannot exceed the ordered quantity.
		if (this.activity.loadState < Integer.parseInt(this.activity.goodsInfo.get("goods_num").toString())) {
			if (this.activity.loadState >= 0) {
				this.activity.loadState++;
				String loadStateStr = String.valueOf(this.activity.loadState);
				this.activity.goodsNumView.setText(loadStateStr);
				// 自适应计算价格
				String price = this.activity.goodsInfo.get("goods_price").toString();
				String zhifu = this.activity.multiplyDecimal(loadStateStr, price);
				this.activity.refundAmountEdit.setText(zhifu);
			}
		} else { Toast.makeText(this.activity, "不能大于下单数量", Toast.LENGTH_SHORT).show(); }
	}

}
