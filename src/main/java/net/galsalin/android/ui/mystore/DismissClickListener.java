/*
 * Dismisses the dialog given at construction when the attached view is clicked.
 */
package net.galsalin.android.ui.mystore;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener  {

	final Dialog dialog;
	
	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
