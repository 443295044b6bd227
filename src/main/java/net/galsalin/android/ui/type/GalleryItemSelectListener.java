package net.galsalin.android.ui.type;

import android.view.View;
import android.widget.AdapterView;

/** Keeps the number (from 1) of the goods picture shown in the gallery. */
class GalleryItemSelectListener implements AdapterView.OnItemSelectedListener {
	final Goodsxiangxi_Activity activity;

	GalleryItemSelectListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position + 1;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
