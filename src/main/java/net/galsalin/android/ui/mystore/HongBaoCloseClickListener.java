/*
 * A click finishes HongBao_Activity and then sends a broadcast with the fixed action set here.
 * finish() does not stop this method, so the broadcast still goes out.
 */
package net.galsalin.android.ui.mystore;

import android.content.Intent;
import android.view.View;

/**
 * 关闭点击事件
 *
 */
class HongBaoCloseClickListener implements View.OnClickListener {
    final HongBao_Activity activity;

    HongBaoCloseClickListener(HongBao_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        Intent intent=new Intent();
        intent.setAction("www.storefront.example");
        activity.sendBroadcast(intent);
    }
}
