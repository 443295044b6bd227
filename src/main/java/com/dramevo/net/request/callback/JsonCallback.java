package com.dramevo.net.request.callback;

import com.dramevo.net.http.callback.HttpCallback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands the reply body on as a String: callers override onResponse(Object) or onResponse(String).
 * A reply with an HTTP error status goes to onError.
 */
public abstract class JsonCallback extends HttpCallback {

	@Override
	public Object parseNetworkResponse(Response response) throws IOException {
		if (!response.isSuccessful()) {
			throw new IOException("HTTP " + response.code());
		}
		return response.body().string();
	}

	@Override
	public void onResponse(Object response) {
		onResponse((String) response);
	}

	public void onResponse(String response) {
	}
}
