/*
 * Runnable that leaves the splash screen for MainActivity. AdLoadCallback posts it at once when
 * the ad list is empty, and three seconds after a load error.
 */
package net.galsalin.android;

import android.content.Intent;

class AdCountdownNavigator implements Runnable {

    final AdLoadCallback callback;

    AdCountdownNavigator(AdLoadCallback adLoadCallback) {
        this.callback = adLoadCallback;
    }

    @Override
    public void run() {
        // 跳转至菜单页面
        Intent intent = new Intent(callback.activity, MainActivity.class);
        callback.activity.startActivity(intent);
        callback.activity.finish(); // 结束启动页
        // This comes right after startActivity and finish so the fade applies to this switch.
        callback.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
