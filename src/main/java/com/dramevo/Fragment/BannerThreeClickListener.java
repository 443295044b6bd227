/*
 * Opens the second banner of the mom_two row. On click it copies that item's advert into a new
 * HomeModule (data to title, type to icon, name to subtitle, needLogin to label) and hands it to
 * openProduct, which picks the screen.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;

class BannerThreeClickListener implements View.OnClickListener{
    final HomeFragment3 fragment;
    final ArrayList items;
    BannerThreeClickListener(HomeFragment3 fragment,ArrayList items){
        this.fragment = fragment;
        this.items = items;
    }
    @Override
    public void onClick(View view) {
        HomeModule module1 = new HomeModule();
        module1.setTitle(((HomeModule)items.get(1)).getMomTwoAdv().getData());
        module1.setIcon(((HomeModule)items.get(1)).getMomTwoAdv().getType());
        module1.setSubtitle(((HomeModule)items.get(1)).getMomTwoAdv().getName());
        module1.setLabel(((HomeModule)items.get(1)).getMomTwoAdv().getNeedLogin());
        fragment.openProduct(module1);
    }
}
