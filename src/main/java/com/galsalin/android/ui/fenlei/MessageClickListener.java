/*
 * Starts the message screen from the activity on each click, with no extras and no login check.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.home.MsgActivity;

class MessageClickListener implements View.OnClickListener {
	final Fenlei_Activity activity;

	MessageClickListener(Fenlei_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MsgActivity.class);
		activity.startActivity(intent);
	}
}
