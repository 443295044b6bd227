/*
 * Turns the params that RequestBuilder collects into a form-encoded POST body instead of a query
 * string. The overrides only narrow the return type, so chained calls keep the POST builder.
 */
package com.dramevo.net.http.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/** Builds a POST request; its params go into a form body. */
public class HttpRequestBuilder extends RequestBuilder {

	@Override
	public HttpRequestBuilder url(String url) {
		super.url(url);
		return this;
	}

	@Override
	public HttpRequestBuilder tag(Object tag) {
		super.tag(tag);
		return this;
	}

	@Override
	public HttpRequestBuilder addParam(String key, String value) {
		super.addParam(key, value);
		return this;
	}

	@Override
	public HttpRequestBuilder addParams(String key, String value) {
		return addParam(key, value);
	}

	@Override
	public HttpRequestBuilder param(String key, String value) {
		return addParam(key, value);
	}

	@Override
	protected Request.Builder newRequest() {
		FormBody.Builder form = new FormBody.Builder();
		// Entries come in insertion order, and addParam has already stored any null value as an
		// empty string.
		for (Map.Entry<String, String> e : params.entrySet()) {
			form.add(e.getKey(), e.getValue());
		}
		// The url goes in unparsed here, so Request.Builder rejects a malformed url, where the GET
		// path uses HttpUrl.get.
		return new Request.Builder().url(url).post(form.build());
	}
}
