package net.galsalin.android.ui.mystore;

import android.view.View;

/**
 * Captcha button handler; asks the activity for a new captcha.
 */
class BindGiftButtonListener implements View.OnClickListener {

	/**
	 * Reference to the parent Activity
	 */
	final BindGiftActivity activity;

	/**
	 * Constructor
	 * @param activity
	 * The parent Activity
	 */
	BindGiftButtonListener(BindGiftActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) { this.activity.refreshCaptcha(); }

}
