package net.galsalin.android.ui.type;

import android.view.View;

/** Click listener that adds the current goods to favorites. */
class GoodsParameterSpecListener implements View.OnClickListener {
	final Good_parameter_Activity activity;

	GoodsParameterSpecListener(Good_parameter_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// goodsId is read at click time, not when the listener is built.
		activity.addFavorite(activity.goodsId);
	}
}
