/*
 * Puts a loaded image into an ImageView only if the view's tag still equals the requested URL, so
 * a view reused for another URL keeps its newer image. A null bitmap shows the placeholder
 * resource instead.
 */
package net.selrozo.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

class TagImageCallback implements ImageLoadListener {
	
	final ImageLoader loader;
	
	final ImageView imageView;
	
	final int placeholderRes;
	
	TagImageCallback(ImageLoader lder, ImageView iv, int pRes){
		this.loader = lder;
		this.imageView = iv;
		this.placeholderRes = pRes;
	}

	@Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        if (url.equals(imageView.getTag().toString())) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(placeholderRes);
            }
        }
	}

}
