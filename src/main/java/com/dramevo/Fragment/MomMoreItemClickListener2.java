/*
 * Opens the target of a tapped entry in the promoted list.
 */
package com.dramevo.Fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;
import java.util.HashMap;

class MomMoreItemClickListener2 implements AdapterView.OnItemClickListener {
    final HashMap map;
    final HomeFragment2 home;

    MomMoreItemClickListener2(HomeFragment2 homeFragment2, HashMap hashmap) {
        super();
        home = homeFragment2;
        map = hashmap;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // Copies title, icon, subtitle and label from the MomItemAdv of the mom_more entry at the
        // tapped position into a new HomeModule, so openItem applies the same login and icon rules
        // as the banners; the map comes from the parse that built this list's adapter.
        HomeModule item = new HomeModule();
        item.setTitle(((HomeModule)((ArrayList)map.get("mom_more")).get(position)).getMomItemAdv().getTitle());
        item.setIcon(((HomeModule)((ArrayList)map.get("mom_more")).get(position)).getMomItemAdv().getIcon());
        item.setSubtitle(((HomeModule)((ArrayList)map.get("mom_more")).get(position)).getMomItemAdv().getSubtitle());
        item.setLabel(((HomeModule)((ArrayList)map.get("mom_more")).get(position)).getMomItemAdv().getLabel());
        home.openItem(item);
    }
}
