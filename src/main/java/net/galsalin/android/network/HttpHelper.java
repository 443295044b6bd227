package net.galsalin.android.network;

import com.dramevo.http.HttpManager;
import com.dramevo.net.http.builder.RequestBuilder;
import com.dramevo.net.request.callback.JsonCallback;

import java.util.Map;

import net.galsalin.android.model.ResponseData;

import okhttp3.Call;

/**
 * Sends a request to the mall server and hands the parsed reply to the callback on the main
 * thread. get is GET and post is POST; request, requestData and sendRequest send a POST form when
 * they are given params, else a GET. A failed request reaches the callback with code 0.
 */
public class HttpHelper {

	public static void get(String url, ResponseCallback callback) {
		get(url, null, callback);
	}

	public static void get(String url, Map<String, String> params, ResponseCallback callback) {
		send(HttpManager.createRequestBuilder(), url, params, wrap(callback));
	}

	/** GET, the whole reply to a JsonCallback. */
	public static void get(String url, JsonCallback callback) {
		send(HttpManager.createRequestBuilder(), url, null, callback);
	}

	public static void post(String url, ResponseCallback callback) {
		post(url, null, callback);
	}

	public static void post(String url, Map<String, String> params, ResponseCallback callback) {
		send(HttpManager.createHttpRequestBuilder(), url, params, wrap(callback));
	}

	/** POST, the whole reply to a JsonCallback. */
	public static void post(String url, Map<String, String> params, JsonCallback callback) {
		send(HttpManager.createHttpRequestBuilder(), url, params, callback);
	}

	public static void request(String url, ResponseCallback callback) {
		get(url, callback);
	}

	public static void request(String url, Map<String, String> params, ResponseCallback callback) {
		if (params == null) {
			get(url, callback);
		} else {
			post(url, params, callback);
		}
	}

	public static void requestData(String url, ResponseCallback callback) {
		get(url, callback);
	}

	public static void sendRequest(String url, Map<String, String> params, ResponseCallback callback) {
		request(url, params, callback);
	}

	private static void send(RequestBuilder builder, String url, Map<String, String> params, JsonCallback callback) {
		builder.url(url);
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				builder.addParam(e.getKey(), e.getValue());
			}
		}
		builder.build().execute(callback);
	}

	private static JsonCallback wrap(final ResponseCallback callback) {
		return new JsonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				callback.onResponse(new ResponseData());
			}

			@Override
			public void onResponse(String response) {
				callback.onResponse(ResponseData.parse(response));
			}
		};
	}
}
