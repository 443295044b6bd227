/*
 * Lowers the quantity with a floor of 1: at 1 the minus button shows its disabled image, and each
 * click sets the plus button back to normal. For example, len 2 becomes 1 and disables minus.
 */
package net.galsalin.android.ui.type;

import android.view.View;

import net.talranor.android.R;

class QuantityDecreaseListener implements View.OnClickListener {

	final Goods_Type_Activity activity;

	QuantityDecreaseListener(Goods_Type_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.len--;
		if (activity.len <= 1) {
			activity.len = 1;
			activity.reduce
					.setBackgroundResource(R.drawable.edit_product_num_des_no_enable);
		}
		activity.quantity.setText(activity.len + "");
		activity.add
				.setBackgroundResource(R.drawable.edit_product_num_add_normal);
	}
}
