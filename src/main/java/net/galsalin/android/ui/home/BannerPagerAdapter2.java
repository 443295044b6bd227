/*
 * Pager adapter that shows a fixed list of ready-made page Views. Each page View is added to the
 * ViewPager when it is instantiated and removed when it is destroyed, and the View itself serves
 * as the page key.
 */
package net.galsalin.android.ui.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter{
	final HomeActivity activity;
	private List<View> pages;

	/**
	 * 构造函数
	 */
	public BannerPagerAdapter2(HomeActivity activity,List pages) {
		this.activity = activity;
		this.pages = pages;
	}
	//销毁position位置的界面(pages.get(position))
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
    }
    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pages != null ? pages.size() : 0; //返回数量
    }
    //初始化position位置的界面(pages.get(position))

	@Override
    public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }

	@Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very View it added to the
        // container.
        return view == object;
    }
}
