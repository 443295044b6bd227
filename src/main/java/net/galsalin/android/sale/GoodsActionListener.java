/*
 * Forwards a click on a row's action button to the adapter's current SelectionListener as an "ac"
 * action carrying that row's goods_commonid.
 */
package net.galsalin.android.sale;

import android.view.View;

class GoodsActionListener implements View.OnClickListener {
    final SaleGoodsAdapter adapter;
    final int position;

    GoodsActionListener(SaleGoodsAdapter goodsAdapter, int i) {
        adapter = goodsAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        adapter.selectionListener.onAction("ac", adapter.goodsList.get(position).get("goods_commonid"));
    }
}
