/*
 * Starts MsgActivity with no extras when the bound view is tapped.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

class MessageClickListener implements View.OnClickListener
{
	final HomeAc activity;

	MessageClickListener(HomeAc activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, MsgActivity.class);
		activity.startActivity(intent);
	}
}
