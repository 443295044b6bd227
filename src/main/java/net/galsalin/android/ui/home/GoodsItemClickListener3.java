/*
 * Opens Goodsdetailsx_Activity for the goods entry whose map was given at construction, passing
 * its goods_id string as the only extra.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.Map;

class GoodsItemClickListener3 implements View.OnClickListener {

    final HomeAc activity;
    final Map data;

    GoodsItemClickListener3(HomeAc homeac, Map map1) {
        activity = homeac;
        data = map1;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The id is read from the stored map reference on each click, so a change made to that map
        // before the tap is picked up.
        intent.putExtra("goods_id", (String) data.get("goods_id"));
        intent.setClass(activity, Goodsdetailsx_Activity.class);
        activity.startActivity(intent);
    }
}
