/*
 * Click handler for the first banner. It copies entry 0 of mom_one into a HomeModule, with link as
 * title, type as icon, name as subtitle and need-login as label, then routes it through openItem.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;

class TopFirstClickListener implements View.OnClickListener {
    final BabyHomeFragment fragment;
    final ArrayList items;

    TopFirstClickListener(BabyHomeFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        HomeModule module = new HomeModule();
        module.setTitle(((HomeModule) items.get(0)).getMomOneAdv().getLink());
        module.setIcon(((HomeModule) items.get(0)).getMomOneAdv().getType());
        module.setSubtitle(((HomeModule) items.get(0))
                .getMomOneAdv().getName());
        module.setLabel(((HomeModule) items.get(0)).getMomOneAdv()
                .getNeedLogin());
        fragment.openItem(module);
    }
}
