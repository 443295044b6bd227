/*
 * Thin subclass whose builder() runs the inherited create() and returns itself, so the setters can
 * be chained after it.
 */
package net.galsalin.android.ui.custom.alert;

import android.content.Context;

import net.galsalin.android.ui.custom.dialog.AlertDialogBuilder;

/**
 * 仿iOS的提示对话框：builder()建好视图后依次setMessage、setPositiveButton、setNegativeButton、show
 */
public class ActionAlertDialog extends AlertDialogBuilder {

	public ActionAlertDialog(Context context) {
		super(context);
	}

	public ActionAlertDialog builder() {
		create();
		return this;
	}
}
