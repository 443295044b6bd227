/*
 * Click listener for the default confirm button that only dismisses the builder's dialog.
 */
package net.galsalin.android.ui.custom.dialog;

import android.view.View;

class AlertDismissListener implements View.OnClickListener{
	final AlertDialogBuilder builder;
	
	AlertDismissListener(AlertDialogBuilder builder){
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		builder.dialog.dismiss();
	}

  
}
