/*
 * Converts a tapped image grid item into a HomeModule for openItem, so grid taps share its login
 * check and its activity or goods routing.
 */
package com.dramevo.Fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;
import java.util.HashMap;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
    final BabyHomeFragment fragment;
    final HashMap itemsMap;

    MoreItemClickListener(BabyHomeFragment fragment, HashMap itemsMap) {
        this.fragment = fragment;
        this.itemsMap = itemsMap;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies the item's MomItemAdv fields into the slots openItem reads: link into title, type
        // into icon, name into subtitle and need-login into label. Position indexes mom_more of
        // the map captured at parse time.
        HomeModule module = new HomeModule();
        module.setTitle(((HomeModule) ((ArrayList) itemsMap.get("mom_more")).get(position))
                .getMomItemAdv().getLink());
        module.setIcon(((HomeModule) ((ArrayList) itemsMap.get("mom_more"))
                .get(position)).getMomItemAdv().getType());
        module.setSubtitle(((HomeModule) ((ArrayList) itemsMap.get("mom_more")).get(position))
                .getMomItemAdv().getName());
        module.setLabel(((HomeModule) ((ArrayList) itemsMap.get("mom_more")).get(position)).getMomItemAdv()
                .getNeedLogin());
        fragment.openItem(module);
    }
}
