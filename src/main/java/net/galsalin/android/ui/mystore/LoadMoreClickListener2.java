/*
 * Handles the order list's load-more button. It swaps the button text for a progress indicator and
 * posts a LoadMoreRunnable to the activity's UI handler, which loads the next page and swaps them
 * back.
 */
package net.galsalin.android.ui.mystore;

import android.os.Handler;
import android.view.View;

class LoadMoreClickListener2 implements View.OnClickListener {

    final OrderListActivity activity;

    LoadMoreClickListener2(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.load_more_progress.setVisibility(View.VISIBLE);
        this.activity.loadmoreText.setVisibility(View.GONE);
        Handler handler = this.activity.uiHandler;
        LoadMoreRunnable runnable = new LoadMoreRunnable(this);
        handler.postDelayed(runnable, 10L);

    }
}
