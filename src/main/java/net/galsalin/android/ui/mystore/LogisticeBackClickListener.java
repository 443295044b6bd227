package net.galsalin.android.ui.mystore;

import android.view.View;

/** The back button of the logistics screen. */
class LogisticeBackClickListener implements View.OnClickListener {
	final LogisticeActivity activity;

	LogisticeBackClickListener(LogisticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
