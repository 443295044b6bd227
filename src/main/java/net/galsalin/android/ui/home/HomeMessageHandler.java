/*
 * Applies loading-state changes on the thread whose looper created it. Message 1 stops the
 * pull-to-refresh spinner and hides the loading dialog. Message 2 shows the dialog. Other codes
 * are ignored.
 */
package net.galsalin.android.ui.home;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler
{
	final HomeAc activity;

	HomeMessageHandler(HomeAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// 1: loading finished, 2: loading started
		switch(msg.what)
		{
			case 1:
			{
				activity.refreshLayout.setRefreshing(false);
				// The dialog is a static field of HomeAc, so it is checked for null before each
				// use.
				if (HomeAc.loadingDialog != null) HomeAc.loadingDialog.dismiss();
				break;
			}
			case 2:
			{
				if (HomeAc.loadingDialog != null) HomeAc.loadingDialog.show();
				break;
			}
			default:
			{
				break;
			}
		}
	}
}
