/*
 * Routes a tap on the second nav entry (index 1). An "activity" type opens MIFinancialActivity
 * with no extras, so the entry's link and title are not used; any other type opens the recharge
 * screen with fromwhere "chongzhi".
 */
package com.dramevo.Fragment;

import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.Map;

import net.galsalin.android.ui.mystore.RechargeActivity;

class NavSecondClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	final List navItems;
	NavSecondClickListener(HomeFragment fragment, List navItems) {
		this.fragment = fragment;
		this.navItems = navItems;
	}

	@Override
	public void onClick(View v) {
		if (((String) ((Map) navItems.get(1)).get("nav_type")).equals("activity")) {
			Intent jintent = new Intent(fragment.getActivity(),MIFinancialActivity.class);
			fragment.getActivity().startActivity(jintent);
		} else {
			Intent intent = new Intent(fragment.getActivity(), RechargeActivity.class);
			intent.putExtra("fromwhere", "chongzhi");
			fragment.getActivity().startActivity(intent);
		}
	}
}
