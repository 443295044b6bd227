package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class OrderItemClickListener4 implements View.OnClickListener {
    final QueryRechargeAdapter adapter;
    final int position;
OrderItemClickListener4(QueryRechargeAdapter queryRechargeAdapter, int position) {
	     adapter=queryRechargeAdapter;
	     this.position=position;
}


	@Override
	public void onClick(View v) {
		  
		Intent intent = new Intent();
		intent.setClass(adapter.context, PayMentWebAcivity.class);
		// Passes the row's pay_sn, amount and type 1 to PayMentWebAcivity. position indexes adapter.items
		// as they were when the row was bound.
		intent.putExtra("pay_sn", (String) ((HashMap) adapter.items.get(position)).get("pay_sn"));
		intent.putExtra("payamount", (String) ((HashMap) adapter.items.get(position)).get("order_amount"));
		intent.putExtra("type", 1);
		adapter.context.startActivity(intent);

	}
}
