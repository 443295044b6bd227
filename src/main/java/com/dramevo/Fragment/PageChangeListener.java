/*
 * Passes each newly selected page index to HomeFragment.updatePointIndicator and ignores scroll
 * progress and scroll-state changes, so the indicator moves only on selection.
 */
package com.dramevo.Fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/** Lights the banner's page dot for the selected page. */
class PageChangeListener implements OnPageChangeListener {
	final HomeFragment fragment;

	PageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.updatePointIndicator(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
