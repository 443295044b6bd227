/*
 * Posts a string body, encoded as UTF-8, to a URL and returns the response entity as bytes. Each
 * call builds its own scheme registry, connection manager and DefaultHttpClient, and the finally
 * block shuts the manager down, so nothing is shared between calls.
 */
package net.selrozo.ssl;

import java.security.KeyStore;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Posts a text body (over https with TrustAllSocketFactory) and returns the reply's bytes, or
 * null when the post fails.
 */
public class HttpPoster {

	public static byte[] post(String url, String entity) {
		DefaultHttpClient client = null;
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", new TrustAllSocketFactory(trustStore), 443));
			BasicHttpParams params = new BasicHttpParams();
			client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
			HttpPost post = new HttpPost(url);
			post.setEntity(new StringEntity(entity, "UTF-8"));
			HttpResponse response = client.execute(post);
			return EntityUtils.toByteArray(response.getEntity());
		} catch (Exception e) {
			// Any exception, from key-store loading through reading the entity, is turned into
			// null.
			return null;
		} finally {
			// client is still null if set-up threw before it was built, hence the check before
			// shutdown.
			if (client != null) client.getConnectionManager().shutdown();
		}
	}
}
