/*
 * Click handler that skips the splash screen. It opens MainActivity and finishes the splash
 * activity, without the fade used by the timed paths.
 */
package net.galsalin.android;

import android.content.Intent;
import android.view.View;

class StartEnterMainListener implements View.OnClickListener {

    final StartActivity activity;

    StartEnterMainListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转至菜单页面
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish(); // 结束启动页
    }

}
