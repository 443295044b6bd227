/*
 * Opens the order details screen with the order_id extra when a list item is tapped. The order
 * comes from the constructor and the tapped position is ignored, so all items sharing one listener
 * open that same order.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.galsalin.android.model.OrderList;

class OrderItemClickListener2 implements AdapterView.OnItemClickListener {
	

	final OrderListActivity activity;
	final OrderList orderList;

	OrderItemClickListener2(OrderListActivity activity,
			OrderList orderList) {
		this.activity = activity;
		this.orderList = orderList;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
		Intent intent = new Intent(activity.getApplication(),
				Order_details_Activity.class);
		intent.putExtra("order_id", this.orderList.getOrder_id());
		this.activity.startActivity(intent);
	
	}
}
