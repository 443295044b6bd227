/*
 * Adapts OkHttp's Callback to HttpCallback: transport failures go straight to
 * HttpManager.deliverError, while a response is first parsed by the callback on OkHttp's thread.
 * Any exception from parsing or delivery becomes an error delivery rather than escaping into
 * OkHttp.
 */
package com.dramevo.http;

import com.dramevo.net.http.callback.HttpCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ResponseCallback implements Callback {
	final HttpCallback callback;
	final HttpManager manager;

	ResponseCallback(HttpManager manager,
			HttpCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFailure(final Call call, final IOException e) {
		manager.deliverError(call, e, callback);
	}

	@Override
	public void onResponse(final Call call, final Response response) {
		try {
			Object parsedResult = callback
					.parseNetworkResponse(response);
			manager.deliverResponse(parsedResult, callback);
		} catch (Exception e) {
			manager.deliverError(call, e, callback);
		}
	}
}
