/*
 * Posted by HttpManager.deliverResponse to the main thread, it passes the parsed result to
 * onResponse and then calls onAfter.
 */
package com.dramevo.http;

import com.dramevo.net.http.callback.HttpCallback;

class SuccessRunnable implements Runnable {
	final HttpCallback callback;
	final HttpManager manager;
	final Object response;

	SuccessRunnable(HttpManager manager, HttpCallback callback,
			Object response) {
		this.manager = manager;
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		callback.onResponse(response);
		callback.onAfter();
	}
}
