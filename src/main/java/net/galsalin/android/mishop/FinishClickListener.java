/*
 * Ends the commission detail activity by calling its finish() on any click of the attached view.
 */
package net.galsalin.android.mishop;

import android.view.View;

/**
 * 
 * 结束点击监听
 */
class FinishClickListener implements View.OnClickListener {

    final Mishop_yongjin_xiangxiActivity activity;

    FinishClickListener(Mishop_yongjin_xiangxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
