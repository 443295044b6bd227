/*
 * Lets OkHttp save and load cookies through the CookieStore it is given: every cookie a reply sets
 * goes to the store, and each request gets whatever the store returns for its url.
 */
package com.dramevo.net.http.cookie;

import com.dramevo.net.http.cookie.store.CookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** OkHttp's CookieJar over a CookieStore. */
public class StoreCookieJar implements CookieJar {
	private final CookieStore store;

	public StoreCookieJar(CookieStore store) {
		this.store = store;
	}

	@Override
	public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
		store.add(url, cookies);
	}

	@Override
	public List<Cookie> loadForRequest(HttpUrl url) {
		return store.get(url);
	}
}
