/*
 * Click listener that closes the shake screen by finishing its activity on any tap.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class ShakeCloseListener implements View.OnClickListener {
	final Shake_Activity activity;

	ShakeCloseListener(Shake_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
