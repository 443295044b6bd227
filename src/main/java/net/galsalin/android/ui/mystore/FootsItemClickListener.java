/*
 * Each click opens Goodsdetailsx_Activity from the FootsCollection activity, passing this
 * listener's goods id in the goods_id extra.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

class FootsItemClickListener implements View.OnClickListener {
    final FootsCollection footsCollection;
    /**
     * This id is fixed when the listener is built, so each row's listener opens its own goods.
     */
    final String goodId;

    FootsItemClickListener(FootsCollection footsCollection, String goodId) {
        this.footsCollection = footsCollection;
        this.goodId = goodId;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(footsCollection, Goodsdetailsx_Activity.class);
        i.putExtra("goods_id", goodId);
        footsCollection.startActivity(i);
    }
}
