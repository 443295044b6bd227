package com.dramevo.net.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of one OkHttp request: parseNetworkResponse runs on the OkHttp thread, the others on
 * the main thread (HttpManager posts them there).
 */
public abstract class HttpCallback {

	/** Used where a caller passes no callback. */
	public static final HttpCallback CALLBACK_DEFAULT = new HttpCallback() {
		@Override
		public Object parseNetworkResponse(Response response) {
			return null;
		}

		@Override
		public void onError(Call call, Exception e) {
		}

		@Override
		public void onResponse(Object response) {
		}
	};

	public void onBefore(Request request) {
	}

	public void onAfter() {
	}

	public void inProgress(float progress) {
	}

	public abstract Object parseNetworkResponse(Response response) throws Exception;

	public abstract void onError(Call call, Exception e);

	public abstract void onResponse(Object response);
}
