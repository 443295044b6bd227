/*
 * Same shape as the banner listener but bound to HomeAc. Only onPageSelected acts, passing the
 * index to updatePageIndicator, and the other two callbacks do nothing.
 */
package net.galsalin.android.ui.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/** Lights the banner's page dot for the selected page. */
class PageChangeListener implements OnPageChangeListener {
	final HomeAc activity;

	PageChangeListener(HomeAc activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.updatePageIndicator(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
