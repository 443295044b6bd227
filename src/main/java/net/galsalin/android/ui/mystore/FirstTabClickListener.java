/*
 * Switches ShoppingReturnActivity to its first tab. It colors that tab's label red and the other
 * black, resets paging and reloads the list through run().
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

class FirstTabClickListener implements View.OnClickListener {

	final ShoppingReturnActivity activity;
	
	FirstTabClickListener(ShoppingReturnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.unshippedText.setTextColor(Color.RED);
		activity.shippedText.setTextColor(Color.BLACK);
		// Status 0 selects the first list, from its first page.
		activity.status = 0;
		activity.curPage = 1;
		activity.run();
	}

}
