/*
 * Opens the order details screen for one sale order row, passing only that order's order_id.
 * OrderDetailsClickListener does the same for delivery rows.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.view.View;

class OrderDetailsButtonListener implements View.OnClickListener{
	final SaleOrderAdapter owner;
	final int position;
	OrderDetailsButtonListener(SaleOrderAdapter saleOrderAdapter, int position) {
		this.owner = saleOrderAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,
				Sale_OrderDetails_Activity.class);
		intent.putExtra("order_id", owner.orders.get(position).get(
				"order_id"));
		owner.activity.startActivity(intent);
	}

}
