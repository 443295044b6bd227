/*
 * Closes the goods manager screen by finishing its activity when the bound view is clicked.
 */
package net.galsalin.android.mishop;

import android.view.View;

class GoodsCloseClickListener implements View.OnClickListener {
	final Mishop_goodsmanagerActivity activity;
	GoodsCloseClickListener(Mishop_goodsmanagerActivity context){
		activity=context;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
