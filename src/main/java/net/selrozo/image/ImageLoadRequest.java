/*
 * One image job: the URL, the listener to notify, and the bitmap that ImageLoadWorker fills in.
 */
package net.selrozo.image;

import android.graphics.Bitmap;

class ImageLoadRequest {
	
	final ImageLoader loader;
	
	ImageLoadRequest(ImageLoader lder){
		this.loader = lder;
	}

	String url;
	ImageLoadListener listener;
	Bitmap bitmap;
	
	@Override
	public boolean equals(Object o) {
		// Equality depends only on the URL, whatever the listeners are.
		ImageLoadRequest r = (ImageLoadRequest) o;
		return r.url.equals(url);
	}
}
