/*
 * Holds one list row's image and text views, so ShoppingReturnAdapter can refill a recycled row
 * without looking them up again.
 */
package net.galsalin.android.ui.mystore;

import android.widget.ImageView;
import android.widget.TextView;

public class ShoppingReturnViewHolder {

	final ShoppingReturnAdapter adapter;
	
	public ShoppingReturnViewHolder(ShoppingReturnAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView image;
	TextView idText;
	TextView statusText;
	TextView moreText;
	TextView timeText;
	TextView nameText;
	TextView moneyText;

}
