/*
 * Click handler for the favorites screen's back control; it finishes the activity and does nothing
 * else.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class FavoritesBackListener implements View.OnClickListener {
	final FavoritesListActivity activity;
	FavoritesBackListener(FavoritesListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
