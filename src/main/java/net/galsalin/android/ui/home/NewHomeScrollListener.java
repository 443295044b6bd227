/*
 * Sets the search bar background's alpha from the reported scroll index: above 360 it becomes
 * nearly opaque at 250, at 360 or below nearly transparent at 10.
 */
package net.galsalin.android.ui.home;

import net.galsalin.android.ui.custom.OnIndexChangeListener;

class NewHomeScrollListener implements OnIndexChangeListener {
	final NewHomeActivity activity;

	NewHomeScrollListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int index) {
		if (index > 360) {
			activity.searchBarLayout.getBackground().setAlpha(250);
		} else {
			activity.searchBarLayout.getBackground().setAlpha(10);
		}
	}
}
