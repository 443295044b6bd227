/*
 * Stores a tapped price cell's position as the fragment's selectedPrice and sets the price adapter
 * on the grid again, so the highlight moves to that cell.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;
import android.widget.AdapterView;

/**
 * 价格筛选监听
 */

class PriceClickListener implements AdapterView.OnItemClickListener{

	final FilterFragment fragment;

	PriceClickListener(FilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.selectedPrice = position;
		fragment.priceGrid.setAdapter(fragment.priceAdapter);
	}
}
