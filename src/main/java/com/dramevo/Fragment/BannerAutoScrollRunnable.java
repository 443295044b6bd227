/*
 * Advances the banner pager one page, wrapping after the last ad view.
 */
package com.dramevo.Fragment;

/**
 * banner自动滚动任务
 * */
class BannerAutoScrollRunnable implements Runnable {
	final BannerAutoScrollTask task;
	BannerAutoScrollRunnable(BannerAutoScrollTask task) {
		this.task = task;
	}
	@Override
	public void run() {
		int i = task.fragment.adPager.getCurrentItem();
		// With three ad views, index 2 wraps to 0 while index 1 moves to 2.
		i = (i == task.fragment.adViews.size()-1) ? 0 : i+1;
		task.fragment.adPager.setCurrentItem(i);
	}
}
