/*
 * Both methods are synchronized on the store, so OkHttp threads can add and read at the same time.
 * Nothing is persisted, and expired cookies stay in the lists, where get skips them.
 */
package com.dramevo.net.http.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Keeps cookies in memory, by host; a cookie replaces one of the same name. */
public class DefaultCookieStore implements CookieStore {
	private final Map<String, List<Cookie>> cookies = new HashMap<String, List<Cookie>>();

	@Override
	public synchronized void add(HttpUrl url, List<Cookie> newCookies) {
		List<Cookie> list = cookies.get(url.host());
		if (list == null) {
			list = new ArrayList<Cookie>();
			cookies.put(url.host(), list);
		}
		for (Cookie cookie : newCookies) {
			// The match is by name alone, not by path or domain, so a host keeps at most one
			// cookie per name; a second "sid" replaces the first.
			for (Iterator<Cookie> it = list.iterator(); it.hasNext();) {
				if (it.next().name().equals(cookie.name())) {
					it.remove();
				}
			}
			list.add(cookie);
		}
	}

	@Override
	public synchronized List<Cookie> get(HttpUrl url) {
		// The result is a fresh list, so changing it does not change the stored one.
		List<Cookie> result = new ArrayList<Cookie>();
		List<Cookie> list = cookies.get(url.host());
		if (list != null) {
			for (Cookie cookie : list) {
				// A cookie is sent only if it has not expired and Cookie.matches accepts the url's
				// domain, path and scheme.
				if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
					result.add(cookie);
				}
			}
		}
		return result;
	}
}
