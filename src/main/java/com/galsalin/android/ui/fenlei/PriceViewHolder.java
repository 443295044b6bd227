/*
 * Caches one price cell's label for PriceAdapter to reuse on recycled views.
 */
package com.galsalin.android.ui.fenlei;

import android.widget.TextView;

/**
 * 相关视图的引入
 */

class PriceViewHolder {
	
	final PriceAdapter adapter;

	PriceViewHolder(PriceAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView label;

}
