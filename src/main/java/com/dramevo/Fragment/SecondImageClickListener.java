/*
 * Click handler for the left image of the second banner row. It copies title, icon, subtitle and
 * label from the mom-two advert of the list's first entry into a new HomeModule.
 * IndexFragment.openItem then routes the click from that module.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;

class SecondImageClickListener implements View.OnClickListener {
    final IndexFragment fragment;
    /**
     * Raw list cast to HomeModule on use; entry 0 must exist when the image is clicked.
     */
    final ArrayList items;

    SecondImageClickListener(IndexFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        HomeModule module = new HomeModule();
        module.setTitle(((HomeModule) items.get(0)).getMomTwoAdv().getTitle());
        module.setIcon(((HomeModule) items.get(0)).getMomTwoAdv().getIcon());
        module.setSubtitle(((HomeModule) items.get(0)).getMomTwoAdv().getSubtitle());
        module.setLabel(((HomeModule) items.get(0)).getMomTwoAdv().getLabel());
        fragment.openItem(module);
    }
}
