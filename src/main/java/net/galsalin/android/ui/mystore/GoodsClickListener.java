/*
 * Opens the goods detail screen for one goods entry of the shown order, keyed by that entry's
 * goods_id.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

/**
 * 商品点击事件监听
 */
class GoodsClickListener implements View.OnClickListener {
    final Order_details_Activity activity;

    GoodsClickListener(Order_details_Activity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    public void onClick(View view) {
        int id = view.getId();
        Intent intent = new Intent(this.activity, Goodsdetailsx_Activity.class);
        // goods views use ids offset by 10000 from their list position
        intent.putExtra("goods_id", this.activity.goodsList.get(id - 10000).get("goods_id").toString());
        this.activity.startActivity(intent);
    }
}
