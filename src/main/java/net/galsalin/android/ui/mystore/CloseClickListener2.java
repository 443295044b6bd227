/*
 * Click handler that finishes the feedback activity it holds, which closes that screen.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class CloseClickListener2 implements android.view.View.OnClickListener {
	final FeekBaskActivity activity;
	CloseClickListener2(FeekBaskActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
