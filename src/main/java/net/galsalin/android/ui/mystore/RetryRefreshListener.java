/*
 * Retries on swipe-refresh from the error layout. It restores the main layout and re-runs view
 * setup, but skips the initShareSdk call that the click retry makes.
 */
package net.galsalin.android.ui.mystore;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import net.talranor.android.R;

class RetryRefreshListener implements OnRefreshListener {

	final ChanceErrorListener parent;
	
	RetryRefreshListener(ChanceErrorListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onRefresh() {
		parent.chance.setContentView(R.layout.sharemorechance);
        parent.chance.initViews();
	}

}
