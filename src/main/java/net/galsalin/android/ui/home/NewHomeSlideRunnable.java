/*
 * Advances the banner pager by one page on the UI thread, wrapping from the last advert view back
 * to the first.
 */
package net.galsalin.android.ui.home;

class NewHomeSlideRunnable implements Runnable {
	final NewHomeSlideTimerTask task;

	NewHomeSlideRunnable(NewHomeSlideTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		int curIndex = task.activity.bannerPager.getCurrentItem();
		// Example: with 3 adViews, index 2 goes to 0 and index 0 goes to 1.
		if (curIndex == task.activity.adViews.size() - 1)
			curIndex = 0;
		else
			curIndex++;
		task.activity.bannerPager.setCurrentItem(curIndex);
	}
}
