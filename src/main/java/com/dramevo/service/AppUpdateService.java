/*
 * Runs each download on the IntentService worker thread, one intent at a time. It fetches the url
 * extra synchronously with HttpManager's client and streams the body into a file named after the
 * url's last path segment.
 */
package com.dramevo.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.dramevo.http.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.galsalin.android.common.AppPaths;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version named by "Key_Down_Url" into the app's folder (AppPaths.basePath),
 * under the file's own name.
 */
public class AppUpdateService extends IntentService {

	public AppUpdateService() {
		super("AppUpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String url = intent.getStringExtra("Key_Down_Url");
		File dir = new File(AppPaths.basePath);
		dir.mkdirs();
		// A url ending in "/x/shop.apk" is saved as "shop.apk". A missing extra leaves url null
		// and throws here, before the try.
		File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		try {
			Response response = HttpManager.getInstance().getOkHttpClient()
					.newCall(new Request.Builder().url(url).build()).execute();
			try {
				// Turning a non-2xx status into an exception sends it to the catch, which removes
				// the file.
				if (!response.isSuccessful()) {
					throw new java.io.IOException("HTTP " + response.code());
				}
				InputStream in = response.body().byteStream();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					// Copies 8 KB at a time until read returns -1.
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				// Closing the response releases the connection even when the copy fails.
				response.close();
			}
			Log.i("AppUpdateService", intent.getStringExtra("Key_App_Name") + " -> " + file);
		} catch (Exception e) {
			// Deleting on any failure keeps a partial download from staying under the final name.
			file.delete();
			Log.e("AppUpdateService", "download failed: " + url, e);
		}
	}
}
