/*
 * Runs the delayed load-more step. It calls loadMessages on the listener's activity, then shows
 * the load-more text again and hides the progress indicator.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class RefreshRunnable implements Runnable {
    final RefreshClickListener2 listener;

    RefreshRunnable(RefreshClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadMessages();
        listener.activity.loadMoreText.setVisibility(View.VISIBLE);
        listener.activity.loadMoreProgress.setVisibility(View.GONE);
    }
}
