package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;

/**
 * Copies the first "mom_one" ad into the fields openProduct reads: data becomes title, type
 * becomes icon, name becomes subtitle, needLogin becomes label.
 */
class BannerOneClickListener implements View.OnClickListener {
    final HomeFragment3 fragment;
    final ArrayList items;
    BannerOneClickListener(HomeFragment3 fragment,ArrayList items){
        this.fragment = fragment;
        this.items = items;
    }
    @Override
    public void onClick(View view) {
        HomeModule module = new HomeModule();
        module.setTitle(((HomeModule)items.get(0)).getMomOneAdv().getData());
        module.setIcon(((HomeModule)items.get(0)).getMomOneAdv().getType());
        module.setSubtitle(((HomeModule)items.get(0)).getMomOneAdv().getName());
        module.setLabel(((HomeModule)items.get(0)).getMomOneAdv().getNeedLogin());
        fragment.openProduct(module);
    }
}
