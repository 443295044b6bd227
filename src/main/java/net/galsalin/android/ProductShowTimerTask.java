/*
 * Timer task that runs on the Timer's background thread. It hands the navigation to the activity's
 * handler with message what 1, then cancels the timer so it fires only once.
 */
package net.galsalin.android;

import android.os.Message;

import java.util.TimerTask;

class ProductShowTimerTask extends TimerTask {

    final ProjuctShowActivity activity;

    ProductShowTimerTask(ProjuctShowActivity projuctShowActivity) {
        super();
        this.activity = projuctShowActivity;
    }

    @Override
    public void run() {

        Message msg = new Message();
        msg.what = 1;

        activity.handler.sendMessage(msg);
        // 取消计时器
        activity.timer.cancel();
        activity.timer.purge();
    }

}
