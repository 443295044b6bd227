/*
 * Sends the second advert slot (index 1) to the home fragment's advert handler when its view is
 * tapped.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.AdItem;

import java.util.ArrayList;

class HotItemClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	final ArrayList items;
	HotItemClickListener(HomeFragment fragment, ArrayList listItem) {
		this.fragment = fragment;
		this.items = listItem;
	}

	@Override
	public void onClick(View v) {
		fragment.handleAdvertClick((AdItem) items.get(1));
	}
}
