/*
 * A pull-to-refresh on the connection-error screen restores the homeac layout and reruns
 * checkAppVersion. This is the same retry that RetryClickListener performs.
 */
package net.galsalin.android;

import android.support.v4.widget.SwipeRefreshLayout;

import net.talranor.android.R;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final GuideErrorListener owner;
	
	RefreshListener(GuideErrorListener oe){
		this.owner = oe;
	}

	@Override
	public void onRefresh() {
		owner.activity.setContentView(R.layout.homeac);
		owner.activity.checkAppVersion();
		
	}

}
