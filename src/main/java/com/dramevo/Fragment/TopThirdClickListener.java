/*
 * Click handler for the third banner. It reads mom_two entry 1, the item that bindTopBanners loads
 * into the third image, maps its MomTwoAdv fields the same way and passes the result to openItem.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;

class TopThirdClickListener implements View.OnClickListener {
    final BabyHomeFragment fragment;
    final ArrayList items;

    TopThirdClickListener(BabyHomeFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        HomeModule module = new HomeModule();
        module.setTitle(((HomeModule) items.get(1)).getMomTwoAdv().getLink());
        module.setIcon(((HomeModule) items.get(1))
                .getMomTwoAdv().getType());
        module.setSubtitle(((HomeModule) items.get(1))
                .getMomTwoAdv().getName());
        module.setLabel(((HomeModule) items.get(1)).getMomTwoAdv()
                .getNeedLogin());
        fragment.openItem(module);
    }
}
