/*
 * Caches the title and image views of one group row in CategoryExpandableAdapter, kept as the
 * row's tag.
 */
package net.galsalin.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupHolder {
	TextView title;
	ImageView image;

	GroupHolder(CategoryExpandableAdapter adapter) {
		this.owner = adapter;
	}

	final CategoryExpandableAdapter owner;
}
