/*
 * Background loop that sends message 1 to activity.uiHandler about once a second while
 * activity.isRunning stays true.
 */
package net.galsalin.android.ui.home;

import android.os.Message;

public class TimerRunnable implements Runnable {
	final HomeActivity activity;

    public TimerRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while(activity.isRunning) {
            try {
                // Sleeping before each send delays the first tick by a second. If isRunning is
                // cleared during a sleep, one more message still goes out. Caught exceptions are
                // ignored and the loop goes on.
                Thread.sleep(1000L);
                //  定义消息
                Message msg = new Message();
                // 定义标识
                msg.what = 1;
                // 发送消息给UI handler
                activity.uiHandler.sendMessage(msg);
            } catch(Exception e) {
            }
        }
    }
}
