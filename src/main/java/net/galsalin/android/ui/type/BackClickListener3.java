/*
 * Back-button listener that closes GoodsTabActivity1 by calling finish on it.
 */
package net.galsalin.android.ui.type;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
	final GoodsTabActivity1 activity;

	BackClickListener3(GoodsTabActivity1 outer) {
		this.activity = outer;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
