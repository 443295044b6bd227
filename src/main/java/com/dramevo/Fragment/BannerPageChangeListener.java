/*
 * Forwards each newly selected page index to MIFinancialActivity.selectPoint. Drag progress and
 * scroll-state changes are ignored, so the indicator changes only when a page becomes selected.
 */
package com.dramevo.Fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/** Lights the banner's page dot for the selected page. */
class BannerPageChangeListener implements OnPageChangeListener {
	final MIFinancialActivity activity;

	BannerPageChangeListener(MIFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectPoint(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
