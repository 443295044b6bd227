/*
 * Wraps one OkHttpClient for the app's requests and hands results back on the main thread. enqueue
 * runs a RequestCall's OkHttp call with a ResponseCallback, which parses on OkHttp's thread and
 * then calls deliverResponse or deliverError. Those methods post SuccessRunnable or ErrorRunnable
 * to a handler bound to the main looper. The configuration methods rebuild the client from the
 * current one, so settings accumulate, and each replaces the field, so a previously fetched client
 * reference does not see later changes.
 */
package com.dramevo.http;

import android.os.Looper;

import com.dramevo.net.http.builder.HttpRequestBuilder;
import com.dramevo.net.http.builder.RequestBuilder;
import com.dramevo.net.http.callback.HttpCallback;
import com.dramevo.net.http.cookie.StoreCookieJar;
import com.dramevo.net.http.cookie.store.DefaultCookieStore;
import com.dramevo.net.http.https.SslUtils;
import com.dramevo.net.http.interceptor.TagInterceptor;
import com.dramevo.net.http.request.RequestCall;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HttpManager {
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed instance
	 * to other threads.
	 */
	private static volatile HttpManager instance;
	private android.os.Handler mainHandler;
	private OkHttpClient okHttpClient;

	/**
	 * A null client is replaced by a default one with a DefaultCookieStore cookie jar and a
	 * platform-delegating hostname verifier; a given client is used unchanged.
	 */
	public HttpManager(OkHttpClient httpClient) {
		if (httpClient == null) {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			// 设置cookie存储
			builder.cookieJar(new StoreCookieJar(new DefaultCookieStore()));
			// 校验Https主机名
			builder.hostnameVerifier(new SafeHostnameVerifier(this));
			okHttpClient = builder.build();
		} else {
			okHttpClient = httpClient;
		}
		// The handler uses the main looper, so callbacks reach the UI thread whichever thread
		// built this manager.
		initHandler();
	}

	/** 单例 */
	public static HttpManager getInstance() {
		// The outer check skips locking once created; the inner one, under the class lock, stops
		// two threads that both saw null from each creating an instance.
		if (instance == null) {
			synchronized (HttpManager.class) {
				if (instance == null) {
					instance = new HttpManager(null);
				}
			}
		}
		return instance;
	}



	/** 创建RequestBuilder */
	public static RequestBuilder createRequestBuilder() {
		return new RequestBuilder();
	}

	/** 创建HttpRequestBuilder */
	public static HttpRequestBuilder createHttpRequestBuilder() {
		return new HttpRequestBuilder();
	}

	private void initHandler() {
		mainHandler = new android.os.Handler(Looper.getMainLooper());
	}

	/**
	 * Returns this for chaining; OkHttp's newBuilder keeps existing interceptors, so repeated
	 * calls stack additional TagInterceptors.
	 */
	public HttpManager addInterceptor(String tag) {
		// 添加拦截器
		okHttpClient = getOkHttpClient()
				.newBuilder()
				.addInterceptor(
						new TagInterceptor(tag, false))
				.build();
		return this;
	}

	/** 设置超时时间 */
	public void setConnectTimeout(int time, TimeUnit units) {
		okHttpClient = getOkHttpClient().newBuilder()
				.connectTimeout(time, units).build();
	}

	/** 异步请求接口 */
	public void enqueue(RequestCall request,
			HttpCallback httpCallback) {
		// A null callback is swapped for HttpCallback.CALLBACK_DEFAULT before being wrapped.
		final HttpCallback finalCallback = httpCallback == null ? 
				HttpCallback.CALLBACK_DEFAULT
				: httpCallback;
		request.getCall().enqueue(
				new ResponseCallback(this, finalCallback));
	}

	/** 根据Tag取消请求 */
	public void cancelByTag(Object tag) {
		// Queued and running calls are both scanned because a matching request may be in either
		// list; matching uses equals on the given tag.
		for (Call mCall : okHttpClient.dispatcher().queuedCalls()) {
			if (tag.equals(mCall.request().tag()))
				mCall.cancel();
		}
		for (Call mCall : okHttpClient.dispatcher().runningCalls()) {
			if (tag.equals(mCall.request().tag()))
				mCall.cancel();
		}
	}

	public void deliverResponse(final Object result,
			final HttpCallback callback) {
		// With a null callback nothing is posted and the result is dropped.
		if (callback != null) {
			mainHandler.post(new SuccessRunnable(this, callback, result));
		}
	}

	public void deliverError(final okhttp3.Call call, final Exception e,
			final HttpCallback callback) {
		if (callback != null) {
			mainHandler.post(new ErrorRunnable(this, callback, call, e));
		}
	}

	/** 为OKHttp添加https支持 */
	public void setCertificates(InputStream... certificates) {
		// Builds a socket factory from the given certificate streams and installs it in a rebuilt
		// client.
		SSLSocketFactory sslSocketFactory = SslUtils.createSslSocketFactory(certificates,
				null, null);
		okHttpClient = getOkHttpClient().newBuilder()
				.sslSocketFactory(sslSocketFactory).build();
	}

	public android.os.Handler getHandler() {
		return mainHandler;
	}

	public OkHttpClient getOkHttpClient() {
		return okHttpClient;
	}
}
