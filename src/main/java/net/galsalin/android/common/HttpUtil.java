/*
 * Shares one thread-safe Apache HTTP client, configured once when the class loads, across simple
 * GET, form POST and image download helpers. Each helper returns the body or bitmap only for
 * status 200 and null for any other status. Before returning null, it consumes the unused entity
 * so its connection goes back to the pool. Network and protocol errors are not caught and reach
 * the caller.
 */
package net.galsalin.android.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * HTTP请求
 */

public class HttpUtil {

	private static HttpClient httpClient;

	static {
		if (httpClient == null) {
			HttpParams httpParam = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParam, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParam, HTTP.UTF_8);
			// Expect: 100-continue makes a POST send its headers first and wait for the server's
			// go-ahead before sending the body.
			HttpProtocolParams.setUseExpectContinue(httpParam, true);
			ConnManagerParams.setMaxTotalConnections(httpParam, 10000);// 客户端总并行链接最大数
			ConnManagerParams.setTimeout(httpParam, 60 * 1000);// 从连接池获取连接的超时时间
			ConnPerRouteBean connPerRoute = new ConnPerRouteBean(10000);
			ConnManagerParams.setMaxConnectionsPerRoute(httpParam, connPerRoute);// 每个主机的并发最多只有10000
			HttpConnectionParams.setConnectionTimeout(httpParam, 20 * 1000);// 设置链接超时20秒和读取超时30秒
			HttpConnectionParams.setSoTimeout(httpParam, 30 * 1000);
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			// The thread-safe manager lets several threads use the shared client at once, each
			// drawing its own pooled connection.
			ClientConnectionManager manager = new ThreadSafeClientConnManager(httpParam, schemeRegistry);
			httpClient = new DefaultHttpClient(manager, httpParam);
		}
	}

	/**
	 * Returns the body as decoded by EntityUtils, using the response charset when one is given, or
	 * null for any non-200 status.
	 */
	public static String httpGet(String url) throws ClientProtocolException, IOException {
		String strResult = null;
		HttpGet get = new HttpGet(url);
		HttpResponse response = httpClient.execute(get);
		int statusCode = response.getStatusLine().getStatusCode();
		if (HttpStatus.SC_OK == statusCode) {
			strResult = EntityUtils.toString(response.getEntity());
		} else if (response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
		return strResult;
	}

	/**
	 * Sends params as a UTF-8 url-encoded form; with null params the POST goes out with no body.
	 * Logs the URL and the request at error level, then returns the body for 200 or null
	 * otherwise.
	 */
	public static String httpPost(String url, HashMap<String, String> params) throws ClientProtocolException,
	IOException {
		String strResult = null;
		Log.e("post url url", url);
		HttpPost post = new HttpPost(url);
		if (params != null) {
			List<NameValuePair> formParams = new ArrayList<NameValuePair>();
			// HashMap iteration order is unspecified, so the order of the form fields is not
			// fixed.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				formParams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			UrlEncodedFormEntity entity = null;
			entity = new UrlEncodedFormEntity(formParams, HTTP.UTF_8);
			post.setEntity(entity);
		}
		HttpResponse response = httpClient.execute(post);
		Log.e("post url all", post.toString());
		int statusCode = response.getStatusLine().getStatusCode();
		if (HttpStatus.SC_OK == statusCode) {
			strResult = EntityUtils.toString(response.getEntity());
		} else if (response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
		return strResult;
	}

	/**
	 * 
	 * 下载图片,解码时用ForceSkipInputStream包装输入流
	 */
	public static Bitmap downloadBitmap(String url) throws ClientProtocolException, IOException {
		// A non-200 status and a missing entity both give null; BitmapFactory also returns null
		// for data it cannot decode.
		final HttpClient client = httpClient;
		final HttpGet getRequest = new HttpGet(url);
		HttpResponse response = client.execute(getRequest);
		final int statusCode = response.getStatusLine().getStatusCode();
		if (HttpStatus.SC_OK != statusCode) {
			if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
			return null;
		}
		final HttpEntity entity = response.getEntity();
		if (entity != null) {
			InputStream inputStream = null;
			try {
				inputStream = entity.getContent();
				return BitmapFactory.decodeStream(new ForceSkipInputStream(inputStream));
			} finally {
				// Runs after decoding even when decoding throws, closing the stream and consuming
				// the entity so the pooled connection is released.
				if (inputStream != null) {
					inputStream.close();
				}
				entity.consumeContent();
			}
		}
		return null;
	}

}
