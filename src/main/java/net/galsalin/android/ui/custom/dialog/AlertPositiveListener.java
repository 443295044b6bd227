/*
 * Wraps the positive button's listener: it runs that listener with the clicked view, then
 * dismisses the builder's dialog. The listener must be non-null.
 */
package net.galsalin.android.ui.custom.dialog;

import android.view.View;

class AlertPositiveListener implements View.OnClickListener{
	final AlertDialogBuilder builder;
	final View.OnClickListener listener;
	
	AlertPositiveListener(AlertDialogBuilder builder,View.OnClickListener listener){
		this.builder = builder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
		builder.dialog.dismiss();
	}
}
