/*
 * Stores a tapped brand cell's position as the fragment's selectedBrand and sets the brand adapter
 * on the grid again, so every cell redraws with the highlight moved.
 */
package com.galsalin.android.ui.fenlei;

import android.view.View;
import android.widget.AdapterView;

class BrandClickListener implements AdapterView.OnItemClickListener{

	final FilterFragment fragment;

	BrandClickListener(FilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.selectedBrand = position;
		fragment.brandGrid.setAdapter(fragment.brandAdapter);
	}
}
