/*
 * Call button of the service dialog. It dismisses the dialog and then tries to place a call to a
 * fixed tel: URI directly.
 */
package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialogCallClickListener implements View.OnClickListener {

	final ServiceDialogClickListener	outer;
	final Dialog						dialog;

	DialogCallClickListener(ServiceDialogClickListener outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Uri uri = Uri.parse("tel:4000000000");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(uri);
		try {
			outer.activity.startActivity(intent);
		} catch (SecurityException e) {
			intent.setAction(Intent.ACTION_DIAL);
			outer.activity.startActivity(intent);
		}
	}
}
