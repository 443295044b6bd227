/*
 * Switches ShoppingReturnActivity to its second tab. Its label turns red and the first tab's label
 * black, paging resets and run() reloads the list.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

class SecondTabClickListener implements View.OnClickListener {

	final ShoppingReturnActivity activity;
	
	SecondTabClickListener(ShoppingReturnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shippedText.setTextColor(Color.RED);
		activity.unshippedText.setTextColor(Color.BLACK);
		// Status 1 selects the second list, from its first page.
		activity.status = 1;
		activity.curPage = 1;
		activity.run();
	}

}
