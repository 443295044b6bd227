/*
 * Caches the title and image views of one child row in CategoryExpandableAdapter, kept as the
 * row's tag.
 */
package net.galsalin.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChildHolder {
	TextView title;
	ImageView image;

	ChildHolder(CategoryExpandableAdapter adapter) {
		this.owner = adapter;
	}

	final CategoryExpandableAdapter owner;
}
