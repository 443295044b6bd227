/*
 * Scales a bitmap to a target width with its aspect ratio kept, decodes a bitmap from a file, and
 * writes one to a file as PNG. scaleBitmap recycles its input, so callers keep only the returned
 * bitmap. loadBitmap rethrows I/O failures unchecked through sneakyThrow, while saveBitmap only
 * prints them.
 */
package net.galsalin.android.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();

        // An equal width would ask createBitmap for an unscaled copy of the whole bitmap, and
        // createBitmap may return the source object itself, which the recycle below would then
        // free. Trimming one row and column avoids that: for example, a 100-wide bitmap becomes a
        // 99-pixel crop scaled by 100/99.
        if (oldWidth == width) {
            oldWidth--;
            oldHeight--;
        }
        
        // Both axes use one factor, so 200x100 scaled to width 50 gives 0.25 and a 50x25 result.
        float scale = (float)width / oldWidth;
        Matrix matrix = new Matrix();  
        matrix.postScale(scale, scale);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap,
                0,
                0,
                oldWidth,
                oldHeight,
                matrix,
                true);
        bitmap.recycle();
        return resizedBitmap;
    }

    public static Bitmap loadBitmap(File file) {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            return BitmapFactory.decodeStream(is);
        }
        catch (IOException _ex)
        {
            throw sneakyThrow(_ex);
        }
        finally
        {
            if(is != null) {
                try {
                    is.close();
                }
                catch (IOException _ex) {
                    throw sneakyThrow(_ex);
                }
            }
        }

    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
           if(!file.exists()){
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 75 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
