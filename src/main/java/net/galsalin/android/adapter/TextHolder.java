/*
 * Holds the title, price and count text views of one row, tied to its AddressAdapter.
 */
package net.galsalin.android.adapter;

import android.widget.TextView;

class TextHolder {
	TextView title;
	TextView price;
	TextView count;
	
	TextHolder(AddressAdapter adapter){
		this.owner = adapter;
	}
	
	final AddressAdapter owner;
}
