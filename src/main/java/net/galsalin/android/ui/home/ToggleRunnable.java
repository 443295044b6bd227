/*
 * Runs one second after a load-more tap: calls loadFavoriteGoods on HomeAc, then shows the text
 * again and hides the progress indicator.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class ToggleRunnable implements Runnable {
	final TabToggleClickListener listener;
    ToggleRunnable(TabToggleClickListener listener) {
    	this.listener = listener;
    }
    @Override
    public void run() {
    	this.listener.home.loadFavoriteGoods();
    	this.listener.home.loadMoreText.setVisibility(View.VISIBLE);
    	this.listener.home.loadMoreProgress.setVisibility(View.GONE);
    }
}
