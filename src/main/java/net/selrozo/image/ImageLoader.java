package net.selrozo.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Loads images one at a time on its worker thread (ImageLoadWorker), keeps them in a soft cache
 * and hands them to the main thread through ImageLoadHandler.
 */
public class ImageLoader {
	private static ImageLoader instance;

	boolean running = true;
	final List<ImageLoadRequest> queue = new Vector<ImageLoadRequest>();
	final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	Handler handler;
	private final ImageLoadWorker worker;

	private ImageLoader() {
		handler = new ImageLoadHandler(this);
		worker = new ImageLoadWorker(this);
		new Thread(worker).start();
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/** Shows the image of url in the view, with the placeholder until it has come. */
	public void displayImage(ImageView imageView, String url, int placeholderRes) {
		imageView.setTag(url);
		Bitmap bitmap = loadImage(url, new TagImageCallback(this, imageView, placeholderRes));
		if (bitmap == null) {
			imageView.setImageResource(placeholderRes);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	/** Returns the cached image, or queues its download for the listener and returns null. */
	public Bitmap loadImage(String url, ImageLoadListener listener) {
		SoftReference<Bitmap> cached = cache.get(url);
		if (cached != null && cached.get() != null) {
			return cached.get();
		}
		ImageLoadRequest request = new ImageLoadRequest(this);
		request.url = url;
		request.listener = listener;
		if (!queue.contains(request)) {
			queue.add(request);
			synchronized (worker) {
				worker.notify();
			}
		}
		return null;
	}
}
