/*
 * Opens the cancel screen for one order row. Every key and value of that order's map is copied
 * into a Bundle, which is passed under the extra "value".
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CancelOrderListener implements View.OnClickListener{
	final SaleOrderAdapter owner;
	final int position;
	CancelOrderListener(SaleOrderAdapter saleOrderAdapter, int position) {
		this.owner = saleOrderAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent item1 = new Intent(owner.activity,
				Sale_Cancel_Activity.class);
		Bundle bundle = new Bundle();
		// The position is fixed when the listener is made, and the map is read at click time, so
		// the list must still hold that order then.
		for (String key : owner.orders.get(position).keySet()) {
			bundle.putString(key, owner.orders.get(position).get(
					key));
		}
		item1.putExtra("value", bundle);
		owner.activity.startActivity(item1);
	}
	
}
