/*
 * Moves the home banner pager forward one page and wraps from the last page to the first;
 * BannerTimerTask posts it to the UI thread.
 */
package net.galsalin.android.ui.home;

/**
 * 幻灯片定时滚动
 */
class BannerNextRunnable implements Runnable {
	private final BannerTimerTask task;

	BannerNextRunnable(BannerTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		int currentIndex = task.activity.bannerPager.getCurrentItem();
		// Example: with 4 banner views, index 3 goes to 0.
		if (currentIndex == task.activity.bannerViews.size() - 1) {
			// 将轮播广告设置到第一页
			currentIndex = 0;
		} else {
			currentIndex++;
		}
		// 设置幻灯片滚动到当前页
		task.activity.bannerPager.setCurrentItem(currentIndex);
	}
}
