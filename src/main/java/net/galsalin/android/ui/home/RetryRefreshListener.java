/*
 * Retries after a connection error from a pull-to-refresh: it restores the home layout first, then
 * calls bindViews on the activity.
 */
package net.galsalin.android.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;

import net.talranor.android.R;

class RetryRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final NetworkErrorListener listener;

	RetryRefreshListener(NetworkErrorListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onRefresh()
	{
		listener.activity.setContentView(R.layout.homeac);
		listener.activity.bindViews();
	}
}
