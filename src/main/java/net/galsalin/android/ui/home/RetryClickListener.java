/*
 * Retries after a connection error: a tap restores the home layout, then calls bindViews on the
 * activity.
 */
package net.galsalin.android.ui.home;

import android.view.View;

import net.talranor.android.R;

class RetryClickListener implements View.OnClickListener
{
	final NetworkErrorListener listener;

	RetryClickListener(NetworkErrorListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View arg0)
	{
		listener.activity.setContentView(R.layout.homeac);
		listener.activity.bindViews();
	}
}
