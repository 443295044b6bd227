/*
 * Each click toggles GoodsTabActivity's brand option layout: GONE becomes VISIBLE, and any other
 * state, INVISIBLE included, becomes GONE.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class BrandPanelToggleListener implements View.OnClickListener {
	final GoodsTabActivity activity;

	BrandPanelToggleListener(GoodsTabActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		if (activity.brandLayout.getVisibility() == View.GONE) {
			activity.brandLayout.setVisibility(View.VISIBLE);
		} else {
			activity.brandLayout.setVisibility(View.GONE);
		}

	}
}
