/*
 * Each click on the view this listener is set on finishes the held HistoryBrowseListActivity.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

/**
 * 关闭当前页面
 *
 */
class HistoryBrowseCloseClickListener implements View.OnClickListener {
    final HistoryBrowseListActivity activity;

    HistoryBrowseCloseClickListener(HistoryBrowseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
