/*
 * Turns a tap on the image grid into a HomeModule for openProduct. The mom_more item at the tapped
 * position supplies its advert's data, type, name and needLogin as title, icon, subtitle and
 * label.
 */
package com.dramevo.Fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;
import java.util.HashMap;

class MoreListItemClickListener implements AdapterView.OnItemClickListener{
    final HomeFragment3 fragment;
    final HashMap map;
    MoreListItemClickListener(HomeFragment3 fragment, HashMap map){
        this.fragment = fragment;
        this.map = map;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // openProduct reads only these four fields, so a fresh module with them copied in is
        // enough.
        HomeModule module = new HomeModule();
        module.setTitle(((HomeModule)((ArrayList)map.get("mom_more")).get(position)).getMomItemAdv().getData());
        module.setIcon(((HomeModule)((ArrayList)map.get("mom_more")).get(position)).getMomItemAdv().getType());
        module.setSubtitle(((HomeModule)((ArrayList)map.get("mom_more")).get(position)).getMomItemAdv().getName());
        module.setLabel(((HomeModule)((ArrayList)map.get("mom_more")).get(position)).getMomItemAdv().getNeedLogin());
        fragment.openProduct(module);
    }
}
