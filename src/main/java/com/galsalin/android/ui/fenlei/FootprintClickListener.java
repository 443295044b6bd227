package com.galsalin.android.ui.fenlei;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.galsalin.android.ui.mystore.FootsCollection;

class FootprintClickListener implements View.OnClickListener {
	final Fenlei_Activity activity;

	FootprintClickListener(Fenlei_Activity paramActivity) {
		activity = paramActivity;
	}

	@Override
	public void onClick(View paramView) {
		// Footprints open only with a non-null, non-empty login key; otherwise a login prompt
		// toast is shown.
		if ((activity.app.getLoginKey() != null)
				&& (!activity.app.getLoginKey().equals(""))) {
			Intent localIntent = new Intent(activity, FootsCollection.class);
			activity.startActivity(localIntent);
		} else {
			Toast.makeText(activity, "请登录", Toast.LENGTH_SHORT).show();
		}
	}
}
