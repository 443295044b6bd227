/*
 * Builds a new HomeModule from the tapped row of the "mom_more" list and hands it to the index
 * fragment's openItem.
 */
package com.dramevo.Fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dramevo.model.HomeModule;

import java.util.ArrayList;
import java.util.HashMap;

class MomMoreItemClickListener implements AdapterView.OnItemClickListener {
	final IndexFragment fragment;
	final HashMap momData;
	MomMoreItemClickListener(IndexFragment fragment, HashMap momData) {
		this.fragment = fragment;
		this.momData = momData;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HomeModule item = new HomeModule();
		// Only title, icon, subtitle and label are copied from the row's MomItemAdv, each read
		// from the same position, and the other fields keep their defaults.
		item.setTitle(((HomeModule)((ArrayList) momData.get("mom_more")).get(position)).getMomItemAdv().getTitle());//title
		item.setIcon(((HomeModule)((ArrayList) momData.get("mom_more")).get(position)).getMomItemAdv().getIcon());//icon
		item.setSubtitle(((HomeModule)((ArrayList) momData.get("mom_more")).get(position)).getMomItemAdv().getSubtitle());//subtitle
		item.setLabel(((HomeModule)((ArrayList) momData.get("mom_more")).get(position)).getMomItemAdv().getLabel());
		fragment.openItem(item);
	}
}
