/*
 * Opens MsgActivity from the home screen with an explicit intent carrying no extras; the home
 * activity serves as both context and launcher.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

class NewHomeMsgClickListener implements android.view.View.OnClickListener {
	final NewHomeActivity activity;

	NewHomeMsgClickListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MsgActivity.class);// 跳转页面
		activity.startActivity(intent);
	}
}
