/*
 * Dialog button handler for WXPayEntryActivity that opens OrderListActivity and finishes the
 * payment screen, whichever button was pressed.
 */
package net.talranor.android.wxapi;

import android.content.DialogInterface;
import android.content.Intent;

import net.galsalin.android.ui.mystore.OrderListActivity;

class WXPayClickListener implements DialogInterface.OnClickListener {
	
	final WXPayEntryActivity activity;
	
	WXPayClickListener(WXPayEntryActivity ac){
		this.activity = ac;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent();
		i.setClass(activity, OrderListActivity.class);
		// CLEAR_TOP reuses an OrderListActivity already in the task and finishes the activities
		// above it, rather than stacking a second copy.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
		activity.finish();
	}

}
