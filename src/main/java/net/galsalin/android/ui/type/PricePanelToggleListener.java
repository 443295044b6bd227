/*
 * Each click toggles GoodsTabActivity's price option layout: GONE becomes VISIBLE, and any other
 * state becomes GONE.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class PricePanelToggleListener implements View.OnClickListener {
	final GoodsTabActivity activity;

	PricePanelToggleListener(GoodsTabActivity outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		if (activity.priceLayout.getVisibility() == View.GONE) {
			activity.priceLayout.setVisibility(View.VISIBLE);
		} else {
			activity.priceLayout.setVisibility(View.GONE);
		}
	}
}
