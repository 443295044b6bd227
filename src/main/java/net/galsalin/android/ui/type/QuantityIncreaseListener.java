/*
 * Raises the quantity, capped by the purchase limit and by the stock, then sets the minus button
 * back to its normal image.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

import net.talranor.android.R;

class QuantityIncreaseListener implements View.OnClickListener {

	final Goods_Type_Activity activity;

	QuantityIncreaseListener(Goods_Type_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.len++;
		// A purchase value of 0 means no purchase limit is applied. Reaching the limit exactly
		// also shows the toast and disables plus.
		if (activity.purchase != 0) {
			if (activity.len >= activity.purchase) {
				activity.len = activity.purchase;
				Toast.makeText(activity, "限购" + activity.purchase + "个", Toast.LENGTH_SHORT)
						.show();
				activity.add
						.setBackgroundResource(R.drawable.edit_product_num_add_no_enable);
			}
		}
		// The stock check runs second, so len ends at the smaller cap; for example, with purchase
		// 5 and storage 3, len 3 becomes 4 and is set back to 3 with a stock toast.
		if (activity.len >= activity.storage) {
			activity.len = activity.storage;
			Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT).show();
			activity.add
					.setBackgroundResource(R.drawable.edit_product_num_add_no_enable);
		}
		activity.quantity.setText(activity.len + "");
		activity.reduce
				.setBackgroundResource(R.drawable.edit_product_num_des_normal);
	}
}
