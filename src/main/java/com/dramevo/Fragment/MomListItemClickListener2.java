/*
 * Opens the goods detail screen for the tapped row of the goods list.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;
import com.dramevo.model.HomeModule;

import java.util.ArrayList;
import java.util.HashMap;

class MomListItemClickListener2 implements AdapterView.OnItemClickListener{
    final HomeFragment2 home;
    final HashMap map;

    MomListItemClickListener2(HomeFragment2 homeFragment2, HashMap hashmap) {
        super();
        home = homeFragment2;
        map = hashmap;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The map was captured in the same parse that built the adapter from this mom_list, so the
        // list position indexes it directly; the goods id is passed as the goods_id extra.
        intent.putExtra("goods_id",((HomeModule)((ArrayList)map.get("mom_list")).get(position)).getGoodsCard().getGoodsId());
        intent.setClass(home.getActivity(), Goodsdetailsx_Activity.class);
        home.startActivity(intent);
    }
}
