/*
 * Timer task that hands each banner step to the UI thread, because the timer's own thread must not
 * touch views.
 */
package com.dramevo.Fragment;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
	final HomeFragment fragment;
	BannerAutoScrollTask(HomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.getActivity().runOnUiThread(new BannerAutoScrollRunnable(this));
	}
}
