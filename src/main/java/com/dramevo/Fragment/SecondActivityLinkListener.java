/*
 * Opens the second advert slot (index 1) in the in-app web page when tapped, titled with the
 * slot's picture name.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;

import com.dramevo.Constant.NetworkUtil;
import com.dramevo.model.AdItem;

import java.util.ArrayList;

import net.selrozo.image.ToastUtils;
import net.galsalin.android.ui.home.WebForActivity;

class SecondActivityLinkListener implements View.OnClickListener {
	final HomeFragment fragment;
	final ArrayList items;
	SecondActivityLinkListener(HomeFragment fragment, ArrayList listItem) {
		this.fragment = fragment;
		this.items = listItem;
	}

	@Override
	public void onClick(View v) {
		// Only an "activity" type reacts, and other types ignore the click. The list is read at
		// click time, so it must hold at least two items then.
		if (((AdItem) items.get(1)).getType().equals("activity")) {
			if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
				ToastUtils.showToast(fragment.getActivity(), "网络不可用");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("weburl", ((AdItem) items.get(1)).getUrl());
			intent.putExtra("title", ((AdItem) items.get(1)).getPicName());
			intent.setClass(fragment.getActivity(), WebForActivity.class);
			fragment.startActivity(intent);
		}
	}
}
