/*
 * Opens the goods detail screen for a tapped row of the main goods list. It passes that row's
 * goods id from the mom_list group of the map built in parseHomeData.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galsalin.android.ui.fenlei.Goodsdetailsx_Activity;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;
import java.util.HashMap;

class MomentItemClickListener implements AdapterView.OnItemClickListener{
    final HomeFragment3 fragment;
    final HashMap map;
    MomentItemClickListener(HomeFragment3 fragment, HashMap map){
        this.fragment = fragment;
        this.map = map;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        Intent i = new Intent();
        // The map comes from the load that set this listener, so position matches the rows of that
        // load's adapter.
        i.putExtra("goods_id", ((HomeModule)((ArrayList)map.get("mom_list")).get(position)).getGoodsCard().getGoodsId());
        i.setClass(fragment.getActivity(), Goodsdetailsx_Activity.class);
        fragment.startActivity(i);
    }
}
