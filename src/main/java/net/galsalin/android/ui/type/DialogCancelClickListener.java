/*
 * Cancel button of the service dialog; it only dismisses the dialog, which was built
 * non-cancelable.
 */
package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

	final ServiceDialogClickListener	outer;
	final Dialog						dialog;

	DialogCancelClickListener(ServiceDialogClickListener outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
