/*
 * Caches the image, text, check box and action layout views of one row, together with the
 * AddressListAdapter that owns it.
 */
package net.galsalin.android.sale;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemHolder {

	final AddressListAdapter outer;
	
	ItemHolder(AddressListAdapter outer) {
		this.outer = outer;
	}
	
	ImageView image;
	
	TextView nameText, statusText, priceText;
	
	CheckBox checkBox;
	
	LinearLayout actionLayout;
}
