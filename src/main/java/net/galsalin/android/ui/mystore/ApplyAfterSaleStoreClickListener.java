/*
 * Opens Goods_dianpu_Activity for the order's store. It passes orderInfo's wap_url and store_name
 * as the dianpu_url and name extras.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.type.Goods_dianpu_Activity;

class ApplyAfterSaleStoreClickListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final Apply_After_sale_Activity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	ApplyAfterSaleStoreClickListener(Apply_After_sale_Activity activity) { this.activity = activity; }
	
	@Override
	public void onClick(View view) {
		// Clicks made while orderInfo is null are ignored, since both extras are read from it.
		if (this.activity.orderInfo == null) {
			return;
		}
		Intent intent = new Intent(this.activity, Goods_dianpu_Activity.class);
		intent.putExtra("dianpu_url", this.activity.orderInfo.get("wap_url").toString());
		intent.putExtra("name", this.activity.orderInfo.get("store_name").toString());
		this.activity.startActivity(intent);
	}

}
