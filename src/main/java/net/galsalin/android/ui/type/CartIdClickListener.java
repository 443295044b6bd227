/*
 * Click handler that passes the activity's current goods_id to its addFavorite method.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class CartIdClickListener implements View.OnClickListener {

	final Goods_Type_Activity activity;

	CartIdClickListener(Goods_Type_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addFavorite(activity.goods_id);
	}
}
