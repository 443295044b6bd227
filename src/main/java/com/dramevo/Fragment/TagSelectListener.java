/*
 * Reads the tapped view's tag as an ItemTag and hands it to the home fragment's notice handler;
 * any other tag type fails the cast.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.ItemTag;

class TagSelectListener implements View.OnClickListener {
	final HomeFragment fragment;
	TagSelectListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ItemTag model = (ItemTag) v.getTag();
		fragment.handleNoticeClick(model);
	}
}
