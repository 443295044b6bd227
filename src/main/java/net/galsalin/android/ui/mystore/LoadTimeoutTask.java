package net.galsalin.android.ui.mystore;

import android.os.Message;
import android.widget.Toast;

import java.util.TimerTask;

/**
 * Timeout check that runs on the timer thread. If the page is still below 100%, it closes the
 * dialog, stops the timer and warns the user.
 */
class LoadTimeoutTask extends TimerTask {

	final TimeoutWebViewClient client;

	LoadTimeoutTask(TimeoutWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		if (this.client.activity.webView.getProgress() < 100) {
			Message msg = new Message();
			msg.what = 1;
			// Handler message 1 dismisses the progress dialog.
			MoviceWebActivity.handler.sendMessage(msg);
			this.client.activity.timer.cancel();
			this.client.activity.timer.purge();
			// Runs on the timer thread, so the toast is posted to the UI thread
			final MoviceWebActivity activity = this.client.activity;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 0 is Toast.LENGTH_SHORT.
					Toast.makeText(activity, "网络状态不太好哦，亲~~", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
