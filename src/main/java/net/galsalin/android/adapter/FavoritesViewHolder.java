/*
 * Caches the picture, delete button, name and price views of one FavoritesAdapter row, kept as the
 * row's tag.
 */
package net.galsalin.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class FavoritesViewHolder {
	
	final FavoritesAdapter owner;
	
	public FavoritesViewHolder(FavoritesAdapter adapter){
		this.owner = adapter;
	}
	
	
	ImageView image;
	ImageView deleteButton;
	TextView name;
	TextView price;

}
