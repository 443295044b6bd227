/*
 * Opens Qiandao_Activity from the home screen with an explicit intent carrying no extras; the home
 * activity serves as both context and launcher.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.type.Qiandao_Activity;

class NewHomeQiandaoClickListener implements View.OnClickListener {
	final NewHomeActivity activity;

	NewHomeQiandaoClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Qiandao_Activity.class);
		activity.startActivity(intent);

	}
}
