/*
 * Groups the icon, picture, title, subtitle and description views of one row, tied to the
 * CartAdapter it belongs to.
 */
package net.galsalin.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
	ImageView icon;
	ImageView picture;
	TextView title;
	TextView subtitle;
	TextView description;

	public ItemViewHolder(CartAdapter adapter) {
		this.owner = adapter;
	}

	final CartAdapter owner;

}
