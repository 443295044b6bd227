/*
 * Handles a failed start-up request from GuideViewActivity. It closes the loading dialog, shows
 * the error and swaps the screen for a connection-error layout. A tap on that layout and a
 * pull-to-refresh both hand control back to checkAppVersion, through RetryClickListener and
 * RefreshListener.
 */
package net.galsalin.android;

import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.talranor.android.R;
import net.galsalin.android.common.ScrollSwipeRefreshLayout;

class GuideErrorListener implements Response.ErrorListener {
	
	final GuideViewActivity activity;
	
	GuideErrorListener(GuideViewActivity gva){
		this.activity = gva;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
	    Log.e("TAG", error.getMessage(), error);
		Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
		// setContentView has to run before the findViewById calls below, because the error views
		// exist only in this layout.
		activity.setContentView(R.layout.connecterror);
		activity.findViewById(R.id.connectederror).setOnClickListener(new RetryClickListener(this));
		RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.connectederror);
		ScrollSwipeRefreshLayout ssrlayout = (ScrollSwipeRefreshLayout) activity.findViewById(R.id.erefreshlayout);
		ssrlayout.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light, android.R.color.holo_green_light);
		ssrlayout.setViewGroup(layout);
		ssrlayout.setOnRefreshListener(new RefreshListener(this));
	}

}
