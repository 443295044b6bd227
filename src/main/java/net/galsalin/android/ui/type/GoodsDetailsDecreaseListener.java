package net.galsalin.android.ui.type;

import android.view.View;

import net.talranor.android.R;

/**
 * Click listener that decreases the quantity, not below 1.
 */
class GoodsDetailsDecreaseListener implements View.OnClickListener {

	final GoodsDetailsActivity activity;

	GoodsDetailsDecreaseListener(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Decrease the quantity and update the UI
		activity.quantity--;
		// Quantity never goes below 1; at 1 the minus button is greyed.
		if (activity.quantity <= 1) {
			activity.quantity = 1;
			activity.numberMinusButton.setBackgroundResource(R.drawable.edit_product_num_des_no_enable);
		}
		activity.numberText.setText(activity.quantity + "");
		// After a decrease there is room to add again.
		activity.numberAddButton.setBackgroundResource(R.drawable.edit_product_num_add_normal);
	}
}
