package net.galsalin.android.ui.mystore;

import android.os.Message;
import android.widget.Toast;

import java.util.TimerTask;

/**
 * Timeout check that fires on the timer thread and checks the page on the UI thread. If the page
 * is still below 100%, it closes the dialog, stops the timer and warns the user.
 */
class LoadTimeoutTask extends TimerTask {

	final TimeoutWebViewClient client;

	LoadTimeoutTask(TimeoutWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// Fires once; the WebView is read on the UI thread.
		cancel();
		this.client.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		if (client.activity.webView.getProgress() < 100) {
			Message msg = new Message();
			msg.what = 1;
			// Handler message 1 dismisses the progress dialog.
			MoviceWebActivity.handler.sendMessage(msg);
			client.activity.timer.cancel();
			client.activity.timer.purge();
			final MoviceWebActivity activity = client.activity;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 0 is Toast.LENGTH_SHORT.
					Toast.makeText(activity, "网络状态不太好哦，亲~~", Toast.LENGTH_SHORT).show();
				}
			});
		}
			}
		});
	}
}
