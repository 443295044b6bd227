/*
 * Posted by HttpManager.deliverError to the main-looper handler, it reports the failed call and
 * its exception to the callback. It then calls onAfter, in that order.
 */
package com.dramevo.http;

import com.dramevo.net.http.callback.HttpCallback;

import okhttp3.Call;

class ErrorRunnable implements Runnable {
	final HttpCallback callback;
	final HttpManager manager;
	final Call call;
	final Exception error;

	ErrorRunnable(HttpManager manager, HttpCallback callback,
			Call call, Exception error) {
		this.manager = manager;
		this.callback = callback;
		this.call = call;
		this.error = error;
	}

	@Override
	public void run() {
		callback.onError(call, error);
		callback.onAfter();
	}
}
