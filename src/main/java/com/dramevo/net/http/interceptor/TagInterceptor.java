/*
 * Writes a debug log line with the method and url before the call proceeds. When the response
 * comes back and showResponse is set, it logs the status code as well.
 */
package com.dramevo.net.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Logs each request, and its status when showResponse is set, under the given tag. */
public class TagInterceptor implements Interceptor {
	private final String tag;
	private final boolean showResponse;

	public TagInterceptor(String tag, boolean showResponse) {
		this.tag = tag;
		this.showResponse = showResponse;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Log.d(tag, chain.request().method() + " " + chain.request().url());
		Response response = chain.proceed(chain.request());
		if (showResponse) {
			// The url comes from response.request(), which may differ from the url logged before
			// the call when redirects were followed.
			Log.d(tag, response.code() + " " + response.request().url());
		}
		return response;
	}
}
