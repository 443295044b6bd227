/*
 * X509 trust manager, built by TrustAllSocketFactory, that hands every client and server
 * certificate check, and the list of accepted issuers, to the platform's default trust manager.
 * The constructor looks that manager up once. A chain the platform rejects therefore makes
 * checkServerTrusted throw CertificateException here as well.
 */
package net.selrozo.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
	
	final TrustAllSocketFactory factory;

	// platform trust manager that performs the actual certificate validation
	private final X509TrustManager systemTrustManager;
	
	TrustAllManager(TrustAllSocketFactory socketfactory) throws NoSuchAlgorithmException, KeyStoreException {
		this.factory = socketfactory;
		this.systemTrustManager = findSystemTrustManager();
	}

	private static X509TrustManager findSystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory load the system's default trust store.
		tmf.init((KeyStore) null);
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				return (X509TrustManager) tm;
			}
		}
		// Reached when the default algorithm offers no X509TrustManager, which makes the
		// constructor fail.
		throw new KeyStoreException("No X509TrustManager available");
	}

		@Override
		public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
			systemTrustManager.checkClientTrusted(arg0, arg1);
		}
		@Override
		public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
			systemTrustManager.checkServerTrusted(arg0, arg1);
		}
		@Override
		public X509Certificate[] getAcceptedIssuers() {return systemTrustManager.getAcceptedIssuers();}
}
