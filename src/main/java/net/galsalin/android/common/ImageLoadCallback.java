/*
 * Receives the result of an image download started by ImageLoadTask and shows it as the background
 * of that task's ImageView, recording the shown size on the task. It shows a fixed placeholder
 * drawable when no bitmap arrived.
 */
package net.galsalin.android.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import net.talranor.android.R;
import net.galsalin.android.network.BitmapCallback;

class ImageLoadCallback implements BitmapCallback {
    final ImageLoadTask task;

    ImageLoadCallback(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String urlString) {
        if (bitmap != null) {
            // The target width is the bitmap's own, so the scale factor is 1.
            Bitmap resizedBitmap =task.scaleBitmap(bitmap, bitmap.getWidth());
        		int width = resizedBitmap.getWidth();
        		int height = resizedBitmap.getHeight();
        		task.setHeight(height);
        		task.setWidth(width);
            task.imageView.setBackgroundDrawable(new BitmapDrawable(resizedBitmap));
            
        } else {
            task.imageView.setBackgroundResource(R.drawable.category_icon_123);
        }

    }
}
