/*
 * On a load-more tap, swaps the text for the progress indicator. It then posts a RefreshRunnable
 * on loadMoreHandler, which calls loadMessages after a one-second delay.
 */
package net.galsalin.android.ui.home;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final MyMsgActivity activity;

    RefreshClickListener2(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMoreProgress.setVisibility(View.VISIBLE);
        activity.loadMoreText.setVisibility(View.GONE);
        activity.loadMoreHandler.postDelayed(new RefreshRunnable(this), 1000);
    }
}
