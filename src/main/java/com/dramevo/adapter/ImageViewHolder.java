/*
 * Holds the image view of one ThumbnailAdapter item for reuse.
 */
package com.dramevo.adapter;

import android.widget.ImageView;

/** ImageView保存类 */
class ImageViewHolder {
	ImageView imageView;
}
