/*
 * Timer task that clears HomeAc's static exitPending flag when it fires.
 */
package net.galsalin.android.ui.home;

import java.util.TimerTask;

class ScrollLockResetTask extends TimerTask
{
	final HomeAc activity;

	ScrollLockResetTask(HomeAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		HomeAc.exitPending = false;
	}
}
