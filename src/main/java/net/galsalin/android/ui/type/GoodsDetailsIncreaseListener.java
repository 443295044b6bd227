/*
 * Raises GoodsDetailsActivity's quantity by one, then clamps it first to statusCode and then to
 * selectedIndex. At either cap it shows a toast and greys the add button, and it re-enables the
 * minus button after any increase.
 */
package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.Toast;

import net.talranor.android.R;

/**
 * Click listener that increases the quantity, limited by the purchase limit
 * and the stock.
 */
class GoodsDetailsIncreaseListener implements View.OnClickListener {

	final GoodsDetailsActivity activity;

	GoodsDetailsIncreaseListener(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Increase the quantity and update the UI
		activity.quantity++;
		// A statusCode of 0 disables this cap. Reaching the cap exactly also triggers it: with
		// statusCode 5, going from 4 to 5 keeps 5 but shows the toast and disables the button.
		if(activity.statusCode != 0 && activity.quantity >= activity.statusCode) {
			activity.quantity = activity.statusCode;
			Toast.makeText(activity, "限购" + activity.statusCode + "个", Toast.LENGTH_SHORT).show();
			activity.numberAddButton.setBackgroundResource(R.drawable.edit_product_num_add_no_enable);
		}
		// Stock check
		if (activity.quantity >= activity.selectedIndex) {
			// The stock check runs after the limit check, so the smaller of the two caps wins.
			// With selectedIndex 3, a quantity of 3 stays 3 and shows the stock toast.
			activity.quantity = activity.selectedIndex;
			Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT).show();
			activity.numberAddButton.setBackgroundResource(R.drawable.edit_product_num_add_no_enable);
		}
		activity.numberText.setText(activity.quantity + "");
		activity.numberMinusButton.setBackgroundResource(R.drawable.edit_product_num_des_normal);
	}
}
