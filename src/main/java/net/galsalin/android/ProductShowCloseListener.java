/*
 * Close button on the product show screen. It cancels the activity's Timer so the pending task
 * cannot fire, then opens MainActivity with tab_id 0 and finishes the show screen.
 */
package net.galsalin.android;

import android.content.Intent;
import android.view.View;

class ProductShowCloseListener implements View.OnClickListener {

    final ProjuctShowActivity activity;

    ProductShowCloseListener(ProjuctShowActivity projuctShowActivity) {
        this.activity = projuctShowActivity;
    }

    @Override
    public void onClick(View v) {
        // 取消计时器
        activity.timer.cancel();
        // purge drops the cancelled tasks from the timer's queue.
        activity.timer.purge();
        // 跳转至菜单页面
        Intent intent = new Intent(activity, MainActivity.class);
        // 通过传参，默认直接进入主页
        intent.putExtra("tab_id", 0);
        activity.startActivity(intent);
        activity.finish(); // 结束启动页
    }

}
