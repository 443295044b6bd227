/*
 * Background loop that takes queued ImageLoadRequests from the loader one at a time and downloads
 * each bitmap. It caches the bitmap under its URL as a soft reference and posts the request to the
 * loader's handler. It runs while loader.running is true and waits on itself whenever the queue is
 * empty.
 */
package net.selrozo.image;

import android.graphics.Bitmap;
import android.os.Message;

import java.lang.ref.SoftReference;

class ImageLoadWorker implements Runnable {
	
	final ImageLoader loader;
	
	ImageLoadWorker(ImageLoader lder){
		
		this.loader = lder;
	}

	@Override
	public void run() {
		 while(loader.running) {
	         ImageLoadRequest req = null;
	         synchronized(this) {
	             if (loader.queue.size() > 0) {
	                 // Taking index 0 serves requests first in, first out.
	                 req = (ImageLoadRequest) loader.queue.remove(0);
	             } else {
	                 try {
	                     wait();
	                 } catch (InterruptedException e) {
	                     e.printStackTrace();
	                 }
	             }
	         }
	         
	         if (req != null) {
	             req.bitmap = BitmapDownloader.download(req.url);
	             // A soft reference lets the garbage collector drop cached bitmaps when memory
	             // runs short.
	             loader.cache.put(req.url, new SoftReference<Bitmap>(req.bitmap));
	             // With no handler the bitmap is still cached, but no listener is told.
	             if (loader.handler != null) {
	                 Message m = loader.handler.obtainMessage();
	                 m.obj = req;
	                 loader.handler.sendMessage(m);
	             }
	         }
	     }
	}

}
