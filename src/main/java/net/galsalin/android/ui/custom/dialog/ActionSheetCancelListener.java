/*
 * Click listener for the action sheet's cancel text that dismisses the sheet's dialog. create must
 * have run first.
 */
package net.galsalin.android.ui.custom.dialog;

import android.view.View;

class ActionSheetCancelListener implements View.OnClickListener{
	final ActionSheetDialog sheet;
	
	ActionSheetCancelListener(ActionSheetDialog sheet){
		this.sheet = sheet;
	}

	@Override
	public void onClick(View v) {
		sheet.dialog.dismiss();
	}
}
