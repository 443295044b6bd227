/*
 * Each click on the view this listener is set on finishes the held HelpActivity.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

/**
 * 关闭当前页面
 *
 */
class HelpCloseClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpCloseClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
