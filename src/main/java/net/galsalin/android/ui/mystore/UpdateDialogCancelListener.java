/*
 * Cancel button of the update dialog: it only dismisses the dialog and leaves the update service
 * unstarted.
 */
package net.galsalin.android.ui.mystore;

import android.view.View;

import net.galsalin.android.ui.custom.dialog.UpdateDialog;

class UpdateDialogCancelListener implements View.OnClickListener {
	final VersionCheckCallback versionCheck;
	final UpdateDialog dialog;

	UpdateDialogCancelListener(VersionCheckCallback versionCheck,
			UpdateDialog dialog) {
		this.versionCheck = versionCheck;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
