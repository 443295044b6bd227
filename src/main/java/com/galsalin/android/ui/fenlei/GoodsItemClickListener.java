/*
 * Opens the goods detail screen for the tapped row of the goods list, passing that row's goods id
 * as an extra.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.galsalin.android.model.GoodsList;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListFragment fragment;

    GoodsItemClickListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position is resolved through the list view rather than the adapter; a row that
        // resolves to null opens nothing.
        GoodsList goods = (GoodsList) fragment.listView.getItemAtPosition(i);
        if (goods != null) {
            Intent intent = new Intent(fragment.getActivity(), Goodsdetailsx_Activity.class);
            intent.putExtra("goods_id", goods.getGoods_id());
            fragment.getActivity().startActivity(intent);
        }
    }
}
