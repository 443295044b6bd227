/*
 * Opens the footprints screen only for a logged-in user; a null or empty login key counts as
 * logged out and shows a short "please log in" toast instead.
 */
package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.galsalin.android.ui.mystore.FootsCollection;

class FootprintClickListener implements View.OnClickListener {
	final Fenlei_Activity activity;

	FootprintClickListener(Fenlei_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if ((activity.app.getLoginKey() != null)
				&& (!activity.app.getLoginKey().equals(""))) {
			Intent intent = new Intent(activity, FootsCollection.class);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "请登录", Toast.LENGTH_SHORT).show();
		}
	}
}
