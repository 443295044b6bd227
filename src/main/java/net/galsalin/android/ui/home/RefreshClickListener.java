/*
 * On tap, swaps the load-more text for a progress view and posts a RefreshRestoreRunnable on
 * loadMoreHandler to run one second later.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        activity.loadMoreProgress.setVisibility(View.VISIBLE);
        activity.loadMoreText.setVisibility(View.GONE);
        activity.loadMoreHandler.postDelayed(new RefreshRestoreRunnable(this), 1000L);
    }

    final HomeActivity activity;

    RefreshClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }
}
