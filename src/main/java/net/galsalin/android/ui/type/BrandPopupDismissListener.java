/*
 * Closes GoodsTabActivity's filter popup, but only if it is showing.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class BrandPopupDismissListener implements View.OnClickListener {
	final GoodsTabActivity activity;

	BrandPopupDismissListener(GoodsTabActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			// Nulling popupWindow and emptying both option layouts lets the next man-tab click
			// rebuild the popup and its boxes from scratch.
			activity.popupWindow = null;
			activity.priceLayout.removeAllViews();
			activity.brandLayout.removeAllViews();
		}
	}
}
