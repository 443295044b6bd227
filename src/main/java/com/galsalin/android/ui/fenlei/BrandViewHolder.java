/*
 * Caches one brand cell's label so BrandAdapter can reuse recycled views.
 */
package com.galsalin.android.ui.fenlei;

import android.widget.TextView;

/**
 * 品牌视图引入
 */

class BrandViewHolder {
	
	final BrandAdapter adapter;

	BrandViewHolder(BrandAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView label;

}
