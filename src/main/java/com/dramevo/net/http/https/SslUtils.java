/*
 * Builds a TLS SSLContext from optional key managers and trust managers and returns its socket
 * factory. Any failure, such as an unreadable BKS file or a wrong password, surfaces as
 * IllegalStateException.
 */
package com.dramevo.net.http.https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes an SSLSocketFactory that trusts the given certificates, or the platform's trusted ones
 * where none can be read; a BKS key file and its password give the client key.
 */
public class SslUtils {

	public static SSLSocketFactory createSslSocketFactory(InputStream[] certificates, InputStream bksFile,
			String password) {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// A null key-manager or trust-manager array, like the null SecureRandom, makes
			// SSLContext.init fall back to the platform defaults.
			sslContext.init(keyManagers(bksFile, password), trustManagers(certificates), null);
			return sslContext.getSocketFactory();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static TrustManager[] trustManagers(InputStream[] certificates) throws Exception {
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// load(null) creates an empty keystore that certificates can be added to in memory.
		keyStore.load(null);
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		int count = 0;
		for (InputStream in : certificates == null ? new InputStream[0] : certificates) {
			try {
				for (Certificate certificate : factory.generateCertificates(in)) {
					// Aliases count across all streams, so a stream with two certificates followed
					// by one with a single certificate gives cert0, cert1 and cert2.
					keyStore.setCertificateEntry("cert" + count++, certificate);
				}
			} catch (Exception e) {
				// an unreadable or empty stream adds no certificate
			} finally {
				// Every stream is closed here whether or not it parsed, so the caller must not
				// reuse the streams afterwards.
				in.close();
			}
		}
		// With no certificate read, the returned null hands trust decisions back to the platform.
		if (count == 0) {
			return null;
		}
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keyStore);
		return tmf.getTrustManagers();
	}

	private static KeyManager[] keyManagers(InputStream bksFile, String password) throws Exception {
		// A client key is offered only when both the key file and the password are given.
		if (bksFile == null || password == null) {
			return null;
		}
		KeyStore clientKeyStore = KeyStore.getInstance("BKS");
		// The same password opens the keystore and unlocks its key entries.
		clientKeyStore.load(bksFile, password.toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(clientKeyStore, password.toCharArray());
		return kmf.getKeyManagers();
	}
}
