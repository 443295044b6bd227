/*
 * Click handler for the top banner image. It copies title, icon, subtitle and label from the
 * mom-one advert of the list's first entry into a fresh HomeModule. IndexFragment.openItem then
 * decides what to open from that module.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;

class FirstImageClickListener implements View.OnClickListener {
    final IndexFragment fragment;
    /**
     * Raw list; entries are cast to HomeModule, and index 0 must exist when clicked.
     */
    final ArrayList items;

    FirstImageClickListener(IndexFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        HomeModule module = new HomeModule();
        module.setTitle(((HomeModule) items.get(0)).getMomOneAdv().getTitle());
        module.setIcon(((HomeModule) items.get(0)).getMomOneAdv().getIcon());
        module.setSubtitle(((HomeModule) items.get(0)).getMomOneAdv().getSubtitle());
        module.setLabel(((HomeModule) items.get(0)).getMomOneAdv().getLabel());
        fragment.openItem(module);
    }
}
