package net.galsalin.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a CommendAdapter cell. The owner is fixed when the holder is built.
 */
class CommendHolder {
	ImageView image;
	TextView name;
	TextView price;
	
	final CommendAdapter owner;
	
	CommendHolder(CommendAdapter adapter){
		this.owner = adapter;
	}
}
