/*
 * Per-url cookie storage: add saves a reply's cookies, get returns those to send.
 */
package com.dramevo.net.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
	void add(HttpUrl url, List<Cookie> cookies);

	List<Cookie> get(HttpUrl url);
}
