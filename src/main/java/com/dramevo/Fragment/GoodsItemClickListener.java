/*
 * Opens the goods details screen for a tapped item: the position indexes the "mom_list" list in
 * the shared map, and that item's goods card id is sent as "goods_id".
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dramevo.model.HomeModule;
import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import java.util.ArrayList;
import java.util.HashMap;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final HashMap map;
    final MIFinancialActivity owner;

    GoodsItemClickListener(MIFinancialActivity mifinancialactivity, HashMap hashmap) {
        owner = mifinancialactivity;
        map = hashmap;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        // Needs "mom_list" present and holding HomeModule items in adapter order; a missing key
        // throws NullPointerException.
        intent.putExtra("goods_id", ((HomeModule) ((ArrayList) map.get("mom_list")).get(i)).getGoodsCard().getGoodsId());
        intent.setClass(owner, Goodsdetailsx_Activity.class);
        owner.startActivity(intent);
    }
}
