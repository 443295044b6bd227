/*
 * Passes the ItemTag stored as the tapped view's tag to the home fragment's notice handler; the
 * tag must be an ItemTag.
 */
package com.dramevo.Fragment;

import android.view.View;

import com.dramevo.model.ItemTag;

class TagClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	TagClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ItemTag model = (ItemTag) v.getTag();
		fragment.handleNoticeClick(model);
	}
}
