/*
 * Timer task that WebForViewClient schedules when a page starts. If the page is below 100 percent
 * when the task fires, it dismisses the loading dialog, stops the timer and shows a slow-network
 * toast.
 */
package net.galsalin.android.ui.home;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimeoutTask extends TimerTask {
	final WebForViewClient owner;
	ProgressTimeoutTask(WebForViewClient client){
		this.owner = client;
	}
	@Override
	public void run() {
	
		if (owner.activity.webView.getProgress() < 100) {
			Message msg = new Message();
			msg.what = 1;
			owner.activity.handler.sendMessage(msg);
			// Cancelling the timer here stops the 1 ms repeat, so the toast appears once.
			owner.activity.timer.cancel();
			owner.activity.timer.purge();
			owner.activity.handler.sendEmptyMessage(2);
		}
	}
}
