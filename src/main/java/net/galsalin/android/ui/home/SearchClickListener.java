/*
 * Starts SearchActivity with no extras when the bound view is tapped, using HomeAc as the
 * launching context.
 */
package net.galsalin.android.ui.home;

import android.content.Intent;
import android.view.View;

import net.galsalin.android.ui.search.SearchActivity;

class SearchClickListener implements View.OnClickListener
{
	final HomeAc activity;

	SearchClickListener(HomeAc activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}
