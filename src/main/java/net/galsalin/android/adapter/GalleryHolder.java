/*
 * Holds the single image view of one GalleryAdapter cell.
 */
package net.galsalin.android.adapter;

import android.widget.ImageView;

class GalleryHolder {

	ImageView image;

	GalleryHolder(GalleryAdapter adapter) {
		this.owner = adapter;
	}

	final GalleryAdapter owner;
}
