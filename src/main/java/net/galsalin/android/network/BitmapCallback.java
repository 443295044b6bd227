package net.galsalin.android.network;

import android.graphics.Bitmap;

/** Receives a downloaded image on the main thread; the bitmap is null when it could not be had. */
public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap, String url);
}
