/*
 * Opens the order details screen for one delivery row, passing only its order_id.
 * OrderDetailsButtonListener does the same for sale order rows.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.view.View;

class OrderDetailsClickListener implements View.OnClickListener {
	final DeliveryAdapter owner;
	final int position;

	OrderDetailsClickListener(DeliveryAdapter deliveryAdapter, int position) {
		this.owner = deliveryAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,
				Sale_OrderDetails_Activity.class);
		intent.putExtra("order_id", owner.goodsList.get(position).get(
				"order_id"));
		owner.activity.startActivity(intent);

	}
}
