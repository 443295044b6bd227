/*
 * Holds the views of one shop row, including its goods, sales and more sections, together with the
 * MyShopAdapter passed in; the package-private fields are set from outside.
 */
package net.galsalin.android.mishop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShopViewHolder {
	final MyShopAdapter owner;
	public ShopViewHolder(MyShopAdapter owner){
		this.owner=owner;
	}
	ImageView logo;
	TextView name;
	TextView score;
	TextView address;
	TextView phone;
	TextView sales;
	LinearLayout goodsLayout;
	LinearLayout salesLayout;
	TextView goodsCount;
	LinearLayout moreLayout;
}
