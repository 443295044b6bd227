/*
 * Timer task that hands each tick to the UI thread, because Android views may only be changed on
 * that thread.
 */
package net.galsalin.android.ui.home;

import java.util.TimerTask;

class BannerScrollTask extends TimerTask
{
	final HomeAc activity;

	BannerScrollTask(HomeAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.runOnUiThread(new BannerAdvanceRunnable(this));
	}
}
