/*
 * Opens Goodsdetailsx_Activity for the tapped item. It passes the item map's goods_id as a String
 * extra and starts the screen from the host fragment's activity.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.HashMap;

class GoodsItemClickListener implements View.OnClickListener {
    final MinIndexFragment host;
    final HashMap item;

    GoodsItemClickListener(MinIndexFragment host, HashMap item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.getActivity(),Goodsdetailsx_Activity.class);
        intent.putExtra("goods_id", (String) item.get("goods_id"));
        host.getActivity().startActivity(intent);
    }
}
