/*
 * Closes the first purchase step when its back button is clicked, by calling finish on the owning
 * activity.
 */
package net.galsalin.android.ui.type;

import android.view.View;

/**
 * 购买第一步页面，点击返回按钮事件
 */
class FinishClickListener implements View.OnClickListener {
    final BuyStep1Activity activity;

    FinishClickListener(BuyStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
