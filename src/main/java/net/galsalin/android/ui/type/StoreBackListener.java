/*
 * Click handler that closes the Goods_dianpu_Activity by calling finish on it.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class StoreBackListener implements View.OnClickListener {

	final Goods_dianpu_Activity activity;

	StoreBackListener(Goods_dianpu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
