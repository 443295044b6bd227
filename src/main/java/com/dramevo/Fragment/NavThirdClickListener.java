/*
 * Routes a tap on the third nav entry (index 2). An "activity" type opens its nav_link in the
 * in-app web page, titled by nav_title.
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.Map;

import net.galsalin.android.ui.home.WebForActivity;
import net.galsalin.android.ui.mystore.RechargeActivity;

class NavThirdClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	final List navItems;
	NavThirdClickListener(HomeFragment fragment, List navItems) {
		this.fragment = fragment;
		this.navItems = navItems;
	}

	@Override
	public void onClick(View v) {
		if (((String) ((Map) navItems.get(2)).get("nav_type")).equals("activity")) {
			Intent intent = new Intent();
			intent.putExtra("weburl", (String) ((Map) navItems.get(2)).get("nav_link"));
			intent.putExtra("title", (String) ((Map) navItems.get(2)).get("nav_title"));
			intent.setClass(fragment.getActivity(), WebForActivity.class);
			fragment.startActivity(intent);
		} else {
			Intent intent2 = new Intent(fragment.getActivity(), RechargeActivity.class);
			intent2.putExtra("fromwhere", "chongzhi");
			fragment.getActivity().startActivity(intent2);
		}
	}
}
