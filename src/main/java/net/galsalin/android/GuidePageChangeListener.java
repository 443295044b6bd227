/*
 * Starts the ad-image request when the second-to-last guide page is selected. With three image
 * pages plus the closing welcome page (size 4), selecting position 2 triggers it.
 */
package net.galsalin.android;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final GuideViewActivity activity;
	
	GuidePageChangeListener(GuideViewActivity gva){
		this.activity = gva;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		if (position == activity.pageViews.size() - 2) {
			activity.requestAdImages();
		}
		
	}

}
