/*
 * Updates the fragment's page indicator on every page selection; the other two callbacks do
 * nothing.
 */
package com.galsalin.android.ui.fenlei;

import android.support.v4.view.ViewPager;

/** Shows "page/pages" under the goods pictures as they are swiped. */
class GoodsImagePageChangeListener implements ViewPager.OnPageChangeListener {
	final GoodsDetailFragment fragment;

	GoodsImagePageChangeListener(GoodsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// Positions are zero-based, so the third of five pictures shows 3/5; the total is read
		// from fragment.imageViews each time.
		fragment.pageIndicator.setText((position + 1) + "/" + fragment.imageViews.size());
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
