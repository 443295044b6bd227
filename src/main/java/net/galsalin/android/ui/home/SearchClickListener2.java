/*
 * Opens SearchActivity from the home screen on tap and passes no extras.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import net.galsalin.android.ui.search.SearchActivity;

/**
 * 首页跳转到搜索页监听器
 */
class SearchClickListener2 implements OnClickListener {
	private final HomeActivity activity;
	
	SearchClickListener2(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, SearchActivity.class);  
		activity.startActivity(i);
	}
}
