/*
 * Click listener that closes the settings screen by finishing its activity on any tap.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class SettingCloseListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingCloseListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
