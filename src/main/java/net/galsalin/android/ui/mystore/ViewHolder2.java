/*
 * Caches one voucher row's button and three text views, so getView can skip repeated findViewById
 * lookups.
 */
package net.galsalin.android.ui.mystore;

import android.widget.Button;
import android.widget.TextView;

public class ViewHolder2 {
	Button exchangeButton;
	TextView nameView;
	TextView pointsView;
	TextView expiryView;
	final VoucherAdapter2 adapter;
    public ViewHolder2( VoucherAdapter2 adapter) {
    	this.adapter = adapter;
		
	}
}
