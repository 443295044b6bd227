/*
 * Swaps the load-more text for a progress indicator, then posts ToggleRunnable on HomeAc's shared
 * handler to run one second later.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class TabToggleClickListener implements View.OnClickListener{
	
	final HomeAc home;
    TabToggleClickListener(HomeAc home) {
    	this.home = home;
    }
    @Override
    public void onClick(View v) {
        home.loadMoreProgress.setVisibility(View.VISIBLE);
        home.loadMoreText.setVisibility(View.GONE);
        HomeAc.handler.postDelayed(new ToggleRunnable(this), 1000);
    }
}
