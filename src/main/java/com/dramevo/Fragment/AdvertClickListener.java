/*
 * Opens an advert's link in the in-app web page when its banner view is tapped, using the advert's
 * keyword as the page title.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dramevo.Constant.NetworkUtil;

import net.galsalin.android.model.AdvertList;
import net.galsalin.android.ui.home.WebForActivity;

class AdvertClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	final AdvertList advert;
	AdvertClickListener(HomeFragment fragment, AdvertList advert) {
		this.fragment = fragment;
		this.advert = advert;
	}

	@Override
	public void onClick(View v) {
		final String title = advert.getKeyword();
		final String weburl = advert.getLink();
		// The click does nothing, with no message, when the keyword is empty or the network is
		// down; an empty link by itself does not stop it.
		if (!TextUtils.isEmpty(title) && NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
			Intent intent = new Intent();
			intent.putExtra("weburl", weburl);
			intent.putExtra("title", title);
			intent.setClass(fragment.getActivity(), WebForActivity.class);
			fragment.startActivity(intent);
		}
	}
}
