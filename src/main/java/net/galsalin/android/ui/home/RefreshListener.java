/*
 * On pull-to-refresh, clears the index list, favourites and point containers, then asks the
 * activity to request home data again into the empty layouts.
 */
package net.galsalin.android.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final HomeAc activity;

	RefreshListener(HomeAc activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		activity.indexListLayout.removeAllViews();
		activity.favoriteLayout.removeAllViews();
		activity.pointContainer.removeAllViews();
		activity.requestHomeData();
	}
}
