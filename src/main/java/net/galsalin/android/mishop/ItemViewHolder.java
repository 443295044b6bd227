/*
 * Holds the four TextViews of one commission list row, so YongjinListAdapter can reuse them
 * through the row's view tag.
 */
package net.galsalin.android.mishop;

import android.widget.TextView;

class ItemViewHolder
{
	public TextView priceView;
	public TextView orderNoView;
	public TextView statusView;
	public TextView timeView;
	final Mishop_YongjinmanageActivity activity;
	ItemViewHolder(Mishop_YongjinmanageActivity context){
		activity=context;
	}

}
