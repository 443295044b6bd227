/*
 * Collects a url, a tag and params through chainable setters, and build turns them into a
 * RequestCall. Subclasses override only newRequest, which decides where the params go.
 */
package com.dramevo.net.http.builder;

import com.dramevo.net.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Builds a GET request; its params go into the query string. */
public class RequestBuilder {
	protected String url;
	protected Object tag;
	/**
	 * A LinkedHashMap keeps params in the order they were added; adding an existing key replaces
	 * its value but keeps its first position.
	 */
	protected Map<String, String> params = new LinkedHashMap<String, String>();

	public RequestBuilder url(String url) {
		this.url = url;
		return this;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public RequestBuilder tag(Object tag) {
		this.tag = tag;
		return this;
	}

	public RequestBuilder addParam(String key, String value) {
		// addParam("a", null) sends "a=" instead of dropping the key.
		params.put(key, value == null ? "" : value);
		return this;
	}

	public RequestBuilder addParams(String key, String value) {
		return addParam(key, value);
	}

	public RequestBuilder param(String key, String value) {
		return addParam(key, value);
	}

	protected Request.Builder newRequest() {
		// HttpUrl.get throws IllegalArgumentException on a url it cannot parse; addQueryParameter
		// encodes each key and value.
		HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			query.addQueryParameter(e.getKey(), e.getValue());
		}
		return new Request.Builder().url(query.build()).get();
	}

	public RequestCall build() {
		// The tag is applied after newRequest, so GET and POST requests both carry it.
		return new RequestCall(newRequest().tag(tag).build());
	}
}
