/*
 * Fetches an image asynchronously with the shared OkHttp client, decodes it on OkHttp's worker
 * thread and posts the result to HttpManager's handler, so callbacks run on that handler's thread.
 */
package net.galsalin.android.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dramevo.http.HttpManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads an image through the app's OkHttp client and hands it to a BitmapCallback. */
public class ImageLoader {
	/**
	 * One instance is created up front; it holds no fields, so all callers share it.
	 */
	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	public void loadImage(final String url, final BitmapCallback callback) {
		final HttpManager manager = HttpManager.getInstance();
		manager.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				deliver(manager, callback, null, url);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// A non-2xx status, or data BitmapFactory can't decode, gives null; the response
				// is closed after decoding to release the connection.
				Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
				response.close();
				deliver(manager, callback, bitmap, url);
			}
		});
	}

	private static void deliver(HttpManager manager, final BitmapCallback callback, final Bitmap bitmap,
			final String url) {
		// Posting moves the callback off OkHttp's thread; both the failure path and the success
		// path end here.
		manager.getHandler().post(new Runnable() {
			@Override
			public void run() {
				callback.onBitmapLoaded(bitmap, url);
			}
		});
	}
}
