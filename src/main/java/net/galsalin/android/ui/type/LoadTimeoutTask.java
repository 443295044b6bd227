package net.galsalin.android.ui.type;

import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

class LoadTimeoutTask extends TimerTask {
	final StoreWebViewClient webClient;

	LoadTimeoutTask(StoreWebViewClient webClient) {
		this.webClient = webClient;
	}

	@Override
	public void run() {
		// Fires once on the timer thread and checks the WebView on the UI thread. If the page is
		// still loading, it closes the dialog, stops the timer and posts the network warning.
		cancel();
		webClient.activity.runOnUiThread(new Runnable() {
		@Override
		public void run() {
		if (webClient.activity.web.getProgress() < 100) {
			Log.d("testTimeout", "timeout...........");
			Message message = new Message();
			message.what = 1;
			webClient.activity.handler.sendMessage(message);
			webClient.activity.timer.cancel();
			webClient.activity.timer.purge();
			webClient.activity.handler.sendEmptyMessage(2);
		}
		}
		});
	}
}
