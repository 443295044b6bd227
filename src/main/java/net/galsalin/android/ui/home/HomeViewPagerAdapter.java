/*
 * Serves a fixed list of prebuilt views to a ViewPager: each page object is the view itself, added
 * to the container when instantiated and removed when destroyed.
 */
package net.galsalin.android.ui.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {

	final NewHomeActivity activity;

	private List<View> pages;

	public HomeViewPagerAdapter(NewHomeActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		// A null list reports zero pages rather than failing.
		return (pages != null ? pages.size() : 0);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the very view it added.
		return (view == object);
	}
}
