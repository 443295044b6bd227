/*
 * Switches the voucher list to the used tab with the "&used=2" query and tab-line index 2. The
 * page, the list and the rows are reset before reloading, so page 1 starts from an empty layout.
 */
package net.galsalin.android.ui.mystore;

import android.graphics.Color;
import android.view.View;

class VoucherUsedFilterListener implements View.OnClickListener{
	final VoucherActivity activity;
	VoucherUsedFilterListener(VoucherActivity voucherActivity){
		activity = voucherActivity;
		
	}

	public void onClick(View v) {
		activity.lockedText.setTextColor(Color.BLACK);
		activity.usedText.setTextColor(Color.RED);
		activity.unusedText.setTextColor(Color.BLACK);
		activity.usedQuery = "&used=2";
		activity.curPage = 1;
		activity.moveTabLine(2);
		activity.voucherList.clear();
		activity.listLayout.removeAllViews();
		activity.loadVouchers();
		
	}
}
