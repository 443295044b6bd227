/*
 * Load-more footer click: it swaps the footer text for a progress bar at once. It then posts a
 * ReloadRunnable on the activity's handler to run 10 ms later and fetch the next page.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

class ShowListClickListener implements View.OnClickListener {

    final DeleteOrderListActvity activity;

    ShowListClickListener(DeleteOrderListActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMoreProgress.setVisibility(View.VISIBLE);
        activity.loadMoreText.setVisibility(View.GONE);
        activity.handler.postDelayed(new ReloadRunnable(this), 10);
    }
}
