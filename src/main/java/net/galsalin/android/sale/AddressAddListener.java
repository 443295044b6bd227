/*
 * Handles the add button on the address screen. When the screen was opened for an order, it moves
 * to the next shipping step and closes. Otherwise it opens the address editor to add a new
 * address.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.view.View;

class AddressAddListener implements View.OnClickListener {
	final Sale_Address_Activity activity;

	AddressAddListener(Sale_Address_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.hasOrderId) {
			Intent intent = new Intent(activity, Sale_SendProductStep2_Activity.class);
			intent.putExtra("order_id", activity.orderId);
			activity.startActivity(intent);
			// Closing here keeps the address screen off the back stack once the shipping step
			// takes over.
			activity.finish();
		} else {
			Intent intent = new Intent(activity, Sale_EditAddress_Activity.class);
			intent.putExtra("title", "新增地址");
			activity.startActivity(intent);
		}
	}
}
