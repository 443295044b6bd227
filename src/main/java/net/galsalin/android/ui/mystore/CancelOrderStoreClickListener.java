/*
 * Opens Goods_dianpu_Activity for the store of the order being cancelled. It reads wap_url and
 * store_name from the order JSON held in refundData.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import net.galsalin.android.ui.type.Goods_dianpu_Activity;

class CancelOrderStoreClickListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final Cancel_order_Activity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	CancelOrderStoreClickListener(Cancel_order_Activity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		// The map starts empty, so a missing refundData or order key reaches the check below
		// instead of throwing.
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 订单信息
		if (this.activity.refundData != null && this.activity.refundData.containsKey("order")) {
			String json = this.activity.refundData.get("order").toString();
			map = this.activity.parseJsonToMap(json);
		}
		
		// This check also covers parseJsonToMap returning null or a map without either field, in
		// which case the click does nothing.
		if (map == null || map.get("wap_url") == null || map.get("store_name") == null) {
			return;
		}
		Intent intent = new Intent(this.activity, Goods_dianpu_Activity.class);
		intent.putExtra("dianpu_url", map.get("wap_url").toString());
		intent.putExtra("name", map.get("store_name").toString());
		this.activity.startActivity(intent);

	}

}
