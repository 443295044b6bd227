/*
 * Finishes the goods detail activity it was given when constructed, whenever its view is tapped.
 */
package net.galsalin.android.ui.type;

import android.view.View;

/** Closes the goods detail. */
class BackClickListener2 implements View.OnClickListener {
	final GoodsDetailsActivity activity;

	BackClickListener2(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
