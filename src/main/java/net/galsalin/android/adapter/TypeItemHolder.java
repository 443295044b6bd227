/*
 * Caches the picture, title and description views of one TypeListAdapter row, kept as the row's
 * tag.
 */
package net.galsalin.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TypeItemHolder {
	ImageView picture;
	TextView title;
	TextView description;

	TypeItemHolder(TypeListAdapter adapter) {
		this.owner = adapter;
	}

	final TypeListAdapter owner;
}
