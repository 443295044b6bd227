/*
 * Serves the pages straight from the activity's pageViews list. Each view is added to the pager
 * when its page is created and removed when the page is destroyed, and the view itself is the
 * page's key object.
 */
package net.galsalin.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** The guide pages of GuideViewActivity. */
class GuidePagerAdapter extends PagerAdapter {

	final GuideViewActivity activity;

	GuidePagerAdapter(GuideViewActivity gva) {
		this.activity = gva;
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Comparing by identity works because instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page view must not already have a parent, or addView throws.
		View page = activity.pageViews.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
