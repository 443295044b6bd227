/*
 * Opens the after-sale screen for one goods entry of the shown order and waits for its result.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

/**
 * 申请售后点击事件
 */
class AfterSaleClickListener implements View.OnClickListener {
    final Order_details_Activity activity;

    AfterSaleClickListener(Order_details_Activity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    public void onClick(View view) {
        // The view id serves as the goodsList index, so id 2 reads the third entry's rec_id.
        int id = view.getId();
        Intent intent = new Intent(this.activity, Apply_After_sale_Activity.class);
        intent.putExtra("order_id", this.activity.orderId);
        intent.putExtra("rec_id", this.activity.goodsList.get(id).get("rec_id").toString());
        // Request code 100 tags the result that comes back to the activity.
        this.activity.startActivityForResult(intent, 100);
    }
}
