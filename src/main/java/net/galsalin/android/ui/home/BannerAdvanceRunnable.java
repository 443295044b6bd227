/*
 * Moves the home banner pager one page forward and wraps from the last page to the first. With 3
 * banners, page 2 goes to 0 and page 0 goes to 1.
 */
package net.galsalin.android.ui.home;

class BannerAdvanceRunnable implements Runnable
{
	final BannerScrollTask task;

	BannerAdvanceRunnable(BannerScrollTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		int currentItem = task.activity.bannerPager.getCurrentItem();
		if(currentItem == (task.activity.bannerViews.size() - 1))
		{
			currentItem = 0;
		}
		else
		{
			currentItem++;
		}
		task.activity.bannerPager.setCurrentItem(currentItem);
	}
}
