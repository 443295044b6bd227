/*
 * Callback that receives a downloaded bitmap together with the URL it was requested for.
 */
package net.selrozo.image;

import android.graphics.Bitmap;

public interface ImageLoadListener {

	public void onImageLoaded(String url, Bitmap bitmap);
}
