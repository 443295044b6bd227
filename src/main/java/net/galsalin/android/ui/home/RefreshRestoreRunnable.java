/*
 * Runs one second after a load-more tap. It calls loadFavoriteGoods, then swaps the progress view
 * back for the load-more text. It reaches HomeActivity through the RefreshClickListener that
 * posted it.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class RefreshRestoreRunnable implements Runnable {

    @Override
    public void run() {
        refresher.activity.loadFavoriteGoods();
        refresher.activity.loadMoreText.setVisibility(View.VISIBLE);
        refresher.activity.loadMoreProgress.setVisibility(View.GONE);
    }

    final RefreshClickListener refresher;

    RefreshRestoreRunnable(RefreshClickListener refreshClickListener) {
        refresher = refreshClickListener;
    }
}
