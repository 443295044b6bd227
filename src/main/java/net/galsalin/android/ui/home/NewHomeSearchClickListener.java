/*
 * Opens SearchActivity from the home screen with an explicit intent carrying no extras; the home
 * activity serves as both context and launcher.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.search.SearchActivity;

class NewHomeSearchClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeSearchClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}
