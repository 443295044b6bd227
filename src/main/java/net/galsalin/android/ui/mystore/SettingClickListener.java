package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements View.OnClickListener {
	final MyStoreActivity activity;

	SettingClickListener(MyStoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the settings screen from the store page, with no extras.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, SettingActivity.class);
		this.activity.startActivity(intent);
	}
}
