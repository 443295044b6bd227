/*
 * On a network failure it ends loading, shows a toast, clears the home layouts and swaps the
 * activity to the connection error layout. A tap on that layout or a pull-to-refresh retries, each
 * through a listener that holds this object.
 */
package net.galsalin.android.ui.home;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.talranor.android.R;
import net.galsalin.android.common.ScrollSwipeRefreshLayout;

class NetworkErrorListener implements Response.ErrorListener
{
	final HomeAc activity;

	NetworkErrorListener(HomeAc activity)
	{
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onErrorResponse(VolleyError error)
	{
		// Message 1 stops the spinner and hides the loading dialog before the layout is replaced.
		HomeAc.handler.sendEmptyMessage(1);
		activity.showToast("网络不是很好喔 ~");
		activity.favoriteLayout.removeAllViews();
		activity.rootLayout.removeAllViews();
		activity.setContentView(R.layout.connecterror);
		activity.findViewById(R.id.connectederror).setOnClickListener(new RetryClickListener(this));
		RelativeLayout layout = (RelativeLayout)activity.findViewById(R.id.connectederror);
		// The activity's refreshLayout field is rebound to the one in the error layout, so later
		// message-1 handling stops this spinner.
		activity.refreshLayout = (ScrollSwipeRefreshLayout)activity.findViewById(R.id.erefreshlayout);
		activity.refreshLayout.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
		activity.refreshLayout.setViewGroup(layout);
		activity.refreshLayout.setOnRefreshListener(new RetryRefreshListener(this));
	}
}
