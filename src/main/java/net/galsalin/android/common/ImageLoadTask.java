/*
 * Loads an image into an ImageView in two stages. doInBackground only returns the URL from
 * resolveUrl, which subclasses can override to work out the URL off the UI thread, and
 * onPostExecute passes that URL to showImage on the UI thread. showImage hands a usable URL to the
 * ImageLoader singleton with an ImageLoadCallback bound to this task, which later draws the bitmap
 * and stores its size in width and height.
 */
package net.galsalin.android.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import net.talranor.android.R;
import net.galsalin.android.network.ImageLoader;

@SuppressWarnings("unchecked")
public class ImageLoadTask extends AsyncTask {
    private String url;
    ImageView imageView;
    int width;
    int height;
    /**
     * Unlike BitmapUtils.scaleBitmap, this leaves the input bitmap unrecycled.
     */
    public  Bitmap scaleBitmap(Bitmap bitmap, int width) {
        		int oldWidth = bitmap.getWidth();
        		int oldHeight = bitmap.getHeight();
            float scale = (float) width / oldWidth;
            Matrix matrix = new Matrix();
       
            matrix.postScale(scale, scale);
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap,
                    0, 0, oldWidth, oldHeight, matrix, true);
            return resizedBitmap;
        }
    public ImageLoadTask(String url,ImageView imageView) {


        this.url = url;
        this.imageView = imageView;

    }
    protected String resolveUrl(String... urls) {
        return url;
    }
     public void setHeight(int height){
    	 this.height=height;
     }
     public void setWidth(int width){
    	 this.width=width;
     }
    protected void showImage(String urlString) {
        super.onPostExecute(urlString);
        // Null, the empty string and the literal text null all fall back to the placeholder
        // without any request.
        if (urlString != null && !"".equals(urlString)&& !"null".equals(urlString)){
            ImageLoader.getInstance().loadImage(urlString,new ImageLoadCallback(this));
        } else {
            imageView.setBackgroundResource(R.drawable.category_icon_123);
        }
    }

    @Override
    protected Object doInBackground(Object[] obj) {
        return  resolveUrl();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object obj) {
        showImage((String) obj);
    }
}
