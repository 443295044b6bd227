/*
 * Opens the third banner's target on tap.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;

class ThirdBannerClickListener implements View.OnClickListener {
    final HomeFragment2 home;
    final ArrayList items;

    ThirdBannerClickListener(HomeFragment2 homeFragment2, ArrayList arraylist) {
        home = homeFragment2;
        items = arraylist;
    }

    @Override
    public void onClick(View view) {
        // Reads the second mom_two entry, index 1, while the second banner reads index 0; its
        // MomTwoAdv fields are copied into a new HomeModule for openItem.
        HomeModule item = new HomeModule();
        item.setTitle(((HomeModule)items.get(1)).getMomTwoAdv().getTitle());
        item.setIcon(((HomeModule)items.get(1)).getMomTwoAdv().getIcon());
        item.setSubtitle(((HomeModule)items.get(1)).getMomTwoAdv().getSubtitle());
        item.setLabel(((HomeModule)items.get(1)).getMomTwoAdv().getLabel());
        home.openItem(item);
    }
}
