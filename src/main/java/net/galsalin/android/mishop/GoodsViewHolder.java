/*
 * Holds one goods row's image, name, price and container views for GoodsAdapter, which stores it
 * in the row's tag and fills its fields.
 */
package net.galsalin.android.mishop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GoodsViewHolder {

	final GoodsAdapter adapter;
	public GoodsViewHolder(GoodsAdapter adapter){
		this.adapter=adapter;
	}
	ImageView image;
	TextView name;
	TextView price;
	LinearLayout layout;
}
