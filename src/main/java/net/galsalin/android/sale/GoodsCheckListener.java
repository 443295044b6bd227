/*
 * Records a row's checkbox state in its map under "checked" as "true" or "false". It then reports
 * "add" or "dele" with the row's goods_commonid to the adapter's SelectionListener.
 */
package net.galsalin.android.sale;

import android.widget.CompoundButton;

class GoodsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SaleGoodsAdapter adapter;
    final int position;

    GoodsCheckListener(SaleGoodsAdapter goodsAdapter, int i) {
        adapter = goodsAdapter;
        position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // SaleGoodsAdapter reads this flag to restore the box when the row's view is recycled.
        adapter.goodsList.get(position).put("checked", String.valueOf(isChecked));
        if (isChecked) {
            adapter.selectionListener.onAction("add", adapter.goodsList.get(position).get("goods_commonid"));
        } else {
            adapter.selectionListener.onAction("dele", adapter.goodsList.get(position).get("goods_commonid"));
        }
    }
}
