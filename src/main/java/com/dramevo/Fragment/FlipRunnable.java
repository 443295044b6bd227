/*
 * Runs after the one-second load-more delay: asks the fragment to load favourite goods, then swaps
 * the spinner back to the load-more text.
 */
package com.dramevo.Fragment;

import android.view.View;

class FlipRunnable implements Runnable {
    final FlipOnClickListener flip;

    FlipRunnable(FlipOnClickListener fliponclicklistener) {
        flip = fliponclicklistener;
    }

    public void run() {
        flip.fragment.loadFavoriteGoods();
        flip.fragment.loadMoreText.setVisibility(View.VISIBLE);
        flip.fragment.loadMoreProgress.setVisibility(View.GONE);
    }
}
