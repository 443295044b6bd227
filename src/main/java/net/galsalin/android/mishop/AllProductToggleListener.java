/*
 * Click handler for the load-more row of the all-products screen.
 */
package net.galsalin.android.mishop;

import android.view.View;

/**
 * 加载更多
 */
class AllProductToggleListener implements View.OnClickListener {
	final AllProductActivity activity;
	
	AllProductToggleListener(AllProductActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {	
		{
			// The progress spinner replaces the text at once, and the follow-up work runs about
			// 100 ms later.
			activity.loadMoreProgress.setVisibility(View.VISIBLE);
			activity.loadMoreText.setVisibility(View.GONE);
			activity.loadMoreHandler.postDelayed(new ToggleLoadingRunnable(this), 100);
		} 
	}
}
