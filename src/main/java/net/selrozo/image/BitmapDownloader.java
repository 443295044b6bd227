/*
 * Opens an HttpURLConnection to the URL with 10-second connect and read timeouts, and decodes the
 * response body into a Bitmap.
 */
package net.selrozo.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads one image; null when it can't be had. */
class BitmapDownloader {

	static Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			// A malformed URL, a timeout or an error status thrown by getInputStream all end here
			// as null.
			return null;
		}
	}
}
