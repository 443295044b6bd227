/*
 * Holds one packet row's name text and check icon, so recycled rows skip the view lookups.
 */
package net.galsalin.android.ui.type;

import android.widget.ImageView;
import android.widget.TextView;

public class HongbaoItemHolder {
    TextView nameView;
    ImageView checkView;
	final HongbaoAdapter adapter;
	public HongbaoItemHolder(HongbaoAdapter adapter) {
		super();
		this.adapter=adapter;
	}
    
}
