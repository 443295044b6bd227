/*
 * Pager adapter over a fixed list of prebuilt banner views. Each page object is the view itself,
 * so isViewFromObject compares by identity. instantiateItem and destroyItem add and remove the
 * view at that position in the pager. A null list gives zero pages.
 */
package net.galsalin.android.ui.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter
{
	private List<View> views;

	final HomeAc activity;

	public BannerPagerAdapter(HomeAc activity, List views)
	{
		super();
		this.activity = activity;
		this.views = views;
	}

	@Override
	public int getCount()
	{
		return views != null ? views.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager)container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager)container).addView(views.get(position));
		return views.get(position);
	}
}
