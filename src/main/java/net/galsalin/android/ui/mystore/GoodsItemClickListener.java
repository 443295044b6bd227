/*
 * Click handler made for each collection row. It opens Goodsdetailsx_Activity with that row's
 * goods id under the extra key goods_id, starting it from the adapter's context.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

class GoodsItemClickListener implements View.OnClickListener {

    final StoreCollectionAdapter adapter;
    final String goodsId;

    GoodsItemClickListener(StoreCollectionAdapter adapter, String goodsId) {
        this.adapter = adapter;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Goodsdetailsx_Activity.class);
        intent.putExtra("goods_id", goodsId);
        adapter.context.startActivity(intent);
    }
}
