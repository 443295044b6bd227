/*
 * Opens the goods detail screen for a tapped row of the goods list, passing that row's goods id as
 * the goods_id extra.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;
import com.dramevo.model.HomeModule;

import java.util.ArrayList;
import java.util.HashMap;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final BabyHomeFragment fragment;
    final HashMap itemsMap;

    ListItemClickListener(BabyHomeFragment fragment, HashMap itemsMap) {
        this.fragment = fragment;
        this.itemsMap = itemsMap;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes the mom_list list of the map captured at parse time directly, with
        // no header offset, so it has to line up with the adapter built from that same list.
        intent.putExtra("goods_id", ((HomeModule) ((ArrayList) itemsMap.get("mom_list"))
                .get(position)).getGoodsCard().getGoodsId());
        intent.setClass(fragment.getActivity(), Goodsdetailsx_Activity.class);
        fragment.startActivity(intent);
    }
}
