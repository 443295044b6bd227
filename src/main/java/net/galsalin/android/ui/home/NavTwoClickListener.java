/*
 * Handles the home navigation entry at index 2 of navList. nav_type "activity" opens nav_link in
 * WebForActivity with nav_title as the title; any other type opens RechargeActivity with fromwhere
 * "chongzhi".
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.Map;

import net.galsalin.android.ui.mystore.RechargeActivity;

class NavTwoClickListener implements View.OnClickListener{
	final List navList;
	final HomeAc home;
	NavTwoClickListener(HomeAc home,List navList) {
    	this.home = home;
    	this.navList=navList;
    }	
	@Override
	public void onClick(View v) {
		// navList must hold at least three maps, and index 2 must have a non-null nav_type, or
		// this line throws.
		if(((String) ((Map) navList.get(2)).get("nav_type"))
				.equals("activity")){
			//web
			Intent intent = new Intent();
			intent.putExtra("weburl",
					(String) ((Map) navList.get(2)).get("nav_link"));
			intent.putExtra("title",
					(String) ((Map) navList.get(2)).get("nav_title"));
			intent.setClass(home, WebForActivity.class);
			home.startActivity(intent);
		}else{
			Intent intent = new Intent(home,
					RechargeActivity.class);
			intent.putExtra("fromwhere", "chongzhi");
			home.startActivity(intent);
		}
	}
}
