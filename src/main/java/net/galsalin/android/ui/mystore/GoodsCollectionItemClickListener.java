/*
 * Each click opens Goodsdetailsx_Activity from the GoodsCollection activity, passing this
 * listener's goods id in the goods_id extra.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

/**
 * 每一项点击事件监听
 *
 */
class GoodsCollectionItemClickListener implements View.OnClickListener {
    final GoodsCollection goodsCollection;
    /**
     * This id is fixed when the listener is built, so each favorite row opens its own goods.
     */
    final String goodId;

    GoodsCollectionItemClickListener(GoodsCollection goodsCollection, String goodId) {
        this.goodsCollection = goodsCollection;
        this.goodId = goodId;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(goodsCollection, Goodsdetailsx_Activity.class);
        i.putExtra("goods_id", goodId);
        goodsCollection.startActivity(i);
    }
}
