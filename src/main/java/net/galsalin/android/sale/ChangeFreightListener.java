/*
 * Opens the price and freight change screen for one order row. Every entry of that order's map is
 * copied into a Bundle sent as the "value" extra.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ChangeFreightListener implements View.OnClickListener{
	final SaleOrderAdapter owner;
	final int position;
	ChangeFreightListener(SaleOrderAdapter saleOrderAdapter, int position) {
		this.owner = saleOrderAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent item2 = new Intent(owner.activity,
				Sale_Change_Freight_Activity.class);
		Bundle bundle = new Bundle();
		// The order map is read at click time using the position bound at creation, so reordering
		// the list before the click would send another order.
		for (String key : owner.orders.get(position).keySet()) {
			bundle.putString(key, owner.orders.get(position).get(
					key));
		}
		item2.putExtra("value", bundle);
		owner.activity.startActivity(item2);
	}
	
}
