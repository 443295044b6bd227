/*
 * Holds a grid cell's single image view for reuse through view tags.
 */
package com.dramevo.adapter;

import android.widget.ImageView;

/** ImageView保存类 */
class ImageHolder {
	ImageView thumbnail;
}
