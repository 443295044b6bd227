/*
 * Switches the voucher list to the unused tab. It turns that label red, sets the "&used=1" query
 * and resets to page 1. It moves the tab line to index 0, clears the old vouchers and rows, and
 * starts a fresh load.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

class VoucherUnusedFilterListener implements View.OnClickListener{
	final VoucherActivity activity;

	VoucherUnusedFilterListener(VoucherActivity voucherActivity){
		activity = voucherActivity;
		
	}

	public void onClick(View v) {
		activity.lockedText.setTextColor(Color.BLACK);
		activity.usedText.setTextColor(Color.BLACK);
		activity.unusedText.setTextColor(Color.RED);
		activity.usedQuery = "&used=1";
		activity.curPage = 1;
		activity.moveTabLine(0);
		activity.voucherList.clear();
		activity.listLayout.removeAllViews();
		activity.loadVouchers();
		
	}
}
