/*
 * Wraps a finished Request and creates its OkHttp Call lazily. execute first runs the callback's
 * onBefore and then hands this object to HttpManager to enqueue.
 */
package com.dramevo.net.http.request;

import com.dramevo.http.HttpManager;
import com.dramevo.net.http.callback.HttpCallback;

import okhttp3.Call;
import okhttp3.Request;

/** A built request: execute sends it through HttpManager's client. */
public class RequestCall {
	private final Request request;
	private Call call;

	public RequestCall(Request request) {
		this.request = request;
	}

	public Call getCall() {
		// getCall returns the same Call every time, and an OkHttp Call can run only once.
		if (call == null) {
			call = HttpManager.getInstance().getOkHttpClient().newCall(request);
		}
		return call;
	}

	public void execute(HttpCallback callback) {
		if (callback != null) {
			callback.onBefore(request);
		}
		HttpManager.getInstance().enqueue(this, callback);
	}
}
