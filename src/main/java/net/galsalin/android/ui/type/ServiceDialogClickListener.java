/*
 * Each click builds and shows a new titleless dialog from kefu_dialog. Its cancel and call text
 * views are wired to DialogCancelClickListener and DialogCallClickListener, which both dismiss the
 * dialog they receive.
 */
package net.galsalin.android.ui.type;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.talranor.android.R;

class ServiceDialogClickListener implements View.OnClickListener {

	final Goodsxiangxi_Activity	activity;

	ServiceDialogClickListener(Goodsxiangxi_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.kefu_dialog);
		TextView quxiao = (TextView) dialog.findViewById(R.id.dialog_quxiao);
		quxiao.setOnClickListener(new DialogCancelClickListener(this, dialog));

		TextView hujiao = (TextView) dialog.findViewById(R.id.dialog_hujiao);
		hujiao.setOnClickListener(new DialogCallClickListener(this, dialog));
		// Non-cancelable, so Back and outside touches do not close it; only the two buttons do.
		dialog.setCancelable(false);

		dialog.show();
	}
}
