/*
 * Caches the child views of one card row, created in CardListAdapter.getView and kept as the row
 * view's tag for reuse.
 */
package net.galsalin.android.ui.type;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class CardViewHolder
{
	TextView nameView;
	TextView priceView;
	TextView dataView;
	CheckBox checkBox;
	ImageView imageView;
	final CardListAdapter adapter;
	
	public CardViewHolder(CardListAdapter cardlistadapter) {
		super();
		adapter = cardlistadapter;
	}
}
