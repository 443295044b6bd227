/*
 * Opens the store screen for the store named in the shown order, passing the store_url and
 * store_name taken from orderInfo.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.type.Goods_dianpu_Activity;

/**
 * 商家点击事件
 */
class StoreClickListener implements View.OnClickListener {
    final Order_details_Activity activity;

    StoreClickListener(Order_details_Activity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, Goods_dianpu_Activity.class);
        // Both keys must be present in orderInfo, because toString is called on each value without
        // a check.
        intent.putExtra("dianpu_url", this.activity.orderInfo.get("store_url").toString());
        intent.putExtra("name", this.activity.orderInfo.get("store_name").toString());
        this.activity.startActivity(intent);
    }
}
