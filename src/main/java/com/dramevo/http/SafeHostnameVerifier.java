/*
 * Checks HTTPS host names by delegating each check to the platform's default HttpsURLConnection
 * verifier; HttpManager installs it in its default client.
 */
package com.dramevo.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SafeHostnameVerifier implements HostnameVerifier {
	final HttpManager manager;

	SafeHostnameVerifier(HttpManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
