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
		activity.quantity--;
		// Quantity never drops below 1. Reaching it greys the minus button.
		if (activity.quantity <= 1) {
			activity.quantity = 1;
			activity.reduceButton
					.setBackgroundResource(R.drawable.edit_product_num_des_no_enable);
		}
		// Plus is re-enabled on every press.
		activity.quantityText.setText(activity.quantity + "");
		activity.addButton
				.setBackgroundResource(R.drawable.edit_product_num_add_normal);
	}
}
