/*
 * Switches the voucher list to the locked tab. It highlights that label, sets the "&used=3" query
 * and resets to page 1. It moves the tab line to index 1, clears the old vouchers and rows, and
 * reloads.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

class VoucherExpiredFilterListener implements View.OnClickListener{
	final VoucherActivity activity;
	VoucherExpiredFilterListener(VoucherActivity voucherActivity){
		activity = voucherActivity;
		
	}

	public void onClick(View v) {
		activity.unusedText.setTextColor(Color.BLACK);
		activity.usedText.setTextColor(Color.BLACK);
		activity.lockedText.setTextColor(Color.RED);
		activity.usedQuery = "&used=3";
		activity.curPage = 1;
		activity.moveTabLine(1);
		activity.voucherList.clear();
		activity.listLayout.removeAllViews();
		activity.loadVouchers();
		
	}
}
