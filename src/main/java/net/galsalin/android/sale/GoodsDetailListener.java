/*
 * Opens Sale_Details_Activity for one row. Every key and value of the row's map is copied into a
 * Bundle and passed as the "value" extra.
 */
package net.galsalin.android.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Iterator;

class GoodsDetailListener implements View.OnClickListener {
    final SaleGoodsAdapter adapter;
    final int position;

    GoodsDetailListener(SaleGoodsAdapter goodsAdapter, int i) {
        adapter = goodsAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, Sale_Details_Activity.class);
        Bundle bundle = new Bundle();
        String s;
        // The loop's update clause runs after the body has read the next key, so each entry is put
        // exactly once.
        for (Iterator<?> iterator = adapter.goodsList.get(position).keySet().iterator(); iterator.hasNext(); bundle.putString(s, adapter.goodsList.get(position).get(s))) {
            s = (String) iterator.next();
        }
        intent.putExtra("value", bundle);
        // Request code 1 lets the starting activity recognise this result when it returns.
        adapter.activity.startActivityForResult(intent, 1);
    }
}
