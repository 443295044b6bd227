/*
 * Handles a tap on a navigation entry but reads only the first map in the list. A nav_type of
 * "activity" opens nav_link in WebForActivity titled nav_title. Any other type opens
 * RechargeActivity with fromwhere set to "chongzhi". The list must hold at least one map, since
 * index 0 is always read.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.Map;

import net.galsalin.android.ui.mystore.RechargeActivity;

class NavClickListener implements View.OnClickListener
{
	final HomeAc activity;
	final List navItems;

	NavClickListener(HomeAc activity, List navItems)
	{
		this.activity = activity;
		this.navItems = navItems;
	}

	@Override
	public void onClick(View v)
	{
		if(((String)((Map)navItems.get(0)).get("nav_type")).equals("activity"))
		{
			Intent intent = new Intent();
			intent.putExtra("weburl", (String)((Map)navItems.get(0)).get("nav_link"));
			intent.putExtra("title", (String)((Map)navItems.get(0)).get("nav_title"));
			intent.setClass(activity, WebForActivity.class);
			activity.startActivity(intent);
		}
		else
		{
			Intent intent = new Intent(activity, RechargeActivity.class);
			intent.putExtra("fromwhere", "chongzhi");
			activity.startActivity(intent);
		}
	}
}
