/*
 * Calls the activity's showing method on click, and drops clicks that ClickThrottle.isFastClick
 * reports as fast repeats.
 */
package net.galsalin.android.ui.type;

import android.view.View;

import net.galsalin.android.ui.cart.ClickThrottle;

class StoreLoginCheckListener implements View.OnClickListener {

	final Goods_dianpu_Activity activity;

	StoreLoginCheckListener(Goods_dianpu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			activity.showing();
		}
	}
}
