/*
 * Per-item click handler. It calls the item's callback with its 1-based position first and then
 * dismisses the dialog, so the callback runs while the dialog is still showing. The callback must
 * be non-null.
 */
package net.galsalin.android.ui.custom.dialog;

import android.view.View;

class ActionSheetItemClickListener implements View.OnClickListener{
	final ActionSheetDialog sheet;
	final ActionSheetItemCallback callback;
	final int index;
	
	ActionSheetItemClickListener(ActionSheetDialog sheet,ActionSheetItemCallback callback,int index){
		this.sheet = sheet;
		this.callback = callback;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		callback.onClick(index);
		sheet.dialog.dismiss();
	}
}
