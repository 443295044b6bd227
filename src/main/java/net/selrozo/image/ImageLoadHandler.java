/*
 * Passes a finished ImageLoadRequest from ImageLoadWorker to that request's listener, with its URL
 * and bitmap, on this handler's thread.
 */
package net.selrozo.image;

import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
	
	final ImageLoader loader;
	
	ImageLoadHandler(ImageLoader imageLoader){
		this.loader = imageLoader;
	}
	
	@Override
	public void handleMessage(Message msg) {
		ImageLoadRequest req = (ImageLoadRequest) msg.obj;
        req.listener.onImageLoaded(req.url, req.bitmap);
	}

}
