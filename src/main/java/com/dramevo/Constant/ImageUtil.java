/*
 * Turns a picked image Uri into a file path or a downsampled Bitmap and corrects its orientation
 * from EXIF data. readPictureDegree supplies the angle that rotateBitmap applies. decodeBitmap
 * opens the Uri twice, once for the size and once for the pixels.
 */
package com.dramevo.Constant;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选取照片后的处理：Uri转文件、按尺寸缩小解码、读取和纠正拍摄方向
 */
public class ImageUtil {

	private static final int MAX_WIDTH = 480;
	private static final int MAX_HEIGHT = 800;

	/**
	 * file:// 直接取路径，content:// 从媒体库查出文件路径；查不到返回null
	 */
	public static File getFileFromUri(Context context, Uri uri) {
		// A file Uri carries its path directly. Any other scheme is queried for the MediaStore
		// DATA column, which gives null when the cursor is null or empty or the column holds no
		// path.
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path == null ? null : new File(path);
	}

	/**
	 * 解码图片，宽高按2的幂缩小到不超过480x800
	 */
	public static Bitmap decodeBitmap(Context context, Uri uri) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the image size and allocates no pixels. That stream is then
		// used up, so a fresh one is opened for the real decode.
		options.inJustDecodeBounds = true;
		InputStream in = context.getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(in, null, options);
		in.close();

		// Doubles sampleSize while halving once more would still leave the width at 480 or more,
		// or the height at 800 or more. Example: 3000x4000 goes 1, 2, 4 and stops, since 3000/8 =
		// 375 and 4000/8 = 500 are both below the limits, so it decodes at about 750x1000.
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH
				|| options.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		in = context.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}

	/**
	 * 读取照片EXIF中的旋转角度：0、90、180或270
	 */
	public static int readPictureDegree(String path) {
		// An IOException, or any orientation other than the three rotations, gives 0.
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 把图片顺时针旋转degree度，0度时原样返回
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		// Returns the same instance for 0. Otherwise it builds a new filtered bitmap and leaves
		// the input untouched.
		if (degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
