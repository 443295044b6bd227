/*
 * Caches the child views of one canc_items row so SaleGoodsAdapter.getView can rebind a recycled
 * row without repeating its findViewById lookups.
 */
package net.galsalin.android.sale;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    CheckBox checkBox;
    ImageView image;
    TextView goodNum, saleNum, goodsName, goodsPrice, goodsNum, belong, deleteButton;
    LinearLayout itemsLayout;
    final SaleGoodsAdapter adapter;

    ViewHolder(SaleGoodsAdapter goodsAdapter) {
        adapter = goodsAdapter;
    }
}
